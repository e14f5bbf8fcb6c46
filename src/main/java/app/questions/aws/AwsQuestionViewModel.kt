package app.questions.aws

import app.questions.data.AwsQuestionRepository
import base.BaseViewModel

/** The question view model over the AWS-env question repository. */
class AwsQuestionViewModel(val repository: AwsQuestionRepository) : BaseViewModel(repository)
