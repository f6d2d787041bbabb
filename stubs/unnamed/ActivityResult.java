// Thin wrapper for androidx.activity.result.ActivityResult with the result code as a field.
package unnamed;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(androidx.activity.result.ActivityResult real) {
        this.resultCode = real.getResultCode();
        this.data = real.getData();
    }
}
