// Stand-in for the RongCloud push SDK's io.rong.push.notification.PushNotificationMessage: one
// notification (the stand-in delivers none; there is no vendor push here).
package io.rong.push.notification;

public class PushNotificationMessage {
}
