package listing

import app.awsenv.AwsEnvDataSource
import base.BaseViewModel

/** The listing view model of the network component, over the AWS-env data source. */
class ListingViewModel(val dataSource: AwsEnvDataSource) : BaseViewModel(dataSource)
