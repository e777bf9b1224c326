package fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Producers of an activity-scoped view model for a fragment: kind 4 gives the activity's
 * ViewModelStore, kind 5 its default ViewModelProvider.Factory, kind 6 its default CreationExtras.
 */
public final class FragmentProducer implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public FragmentProducer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind == 4) {
            return fragment.requireActivity().getViewModelStore();
        }
        if (kind == 6) {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
