/*
 * Holds a notification header's title and badge number as mutable data.
 */
package app.notification.model

data class NotificationHeaderModel( var title:String,  var badgeNumber:Int)
