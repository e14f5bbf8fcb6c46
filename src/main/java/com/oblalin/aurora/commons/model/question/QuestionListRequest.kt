package com.oblalin.aurora.commons.model.question

/** Body of the question and answer listing calls. */
class QuestionListRequest
