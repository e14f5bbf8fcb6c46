/*
 * Immutable event value that passes the push-notification flag up to the StateEvent constructor
 * and compares, hashes and prints by that flag alone.
 */
package app.core;

public final class ClearDataModel extends events.StateEvent {
    public final boolean fromPushNotification;
    public ClearDataModel(boolean isFromPushNotification) {
        super(isFromPushNotification);
        this.fromPushNotification = isFromPushNotification;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearDataModel)) {
            return false;
        }
        boolean z = ((ClearDataModel) obj).fromPushNotification;
        return this.fromPushNotification == z;
    }

    @Override
    public final int hashCode() {
        // Gives 31 for true and 0 for false, so equal instances hash alike.
        return (this.fromPushNotification ? 1 : 0) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // isAppUpdate is printed as false in every string; no field backs it.
        sb.append("ClearDataModel(isFromPushNotification=" + this.fromPushNotification +
                ", isAppUpdate=false)");
        return sb.toString();
    }
}
