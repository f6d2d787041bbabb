// Thin adapter around androidx.savedstate.SavedStateRegistryController.create(owner).
package unnamed;

import android.os.Bundle;

public final class SavedStateRegistryController {
    public final Object savedStateRegistry;
    public final Object impl;
    private final androidx.savedstate.SavedStateRegistryController real;

    public SavedStateRegistryController(SavedStateRegistryBinding binding) {
        real = androidx.savedstate.SavedStateRegistryController.create(binding.owner);
        binding.controller = real;
        impl = binding;
        savedStateRegistry = real.getSavedStateRegistry();
    }

    /**
     * Restore only; the androidx controller also offers performSave.
     */
    public void performRestore(Bundle state) {
        real.performRestore(state);
    }
}
