// Stands for androidx.room.RoomOpenDelegate.ValidationResult, with its arguments in the order the delegate passes them (message, isValid).
package unnamed;

public final class ValidationResult {
    public final String message;
    public final boolean isValid;

    public ValidationResult(String message, boolean isValid) {
        this.message = message;
        this.isValid = isValid;
    }
}
