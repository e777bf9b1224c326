package app.battery;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleBoundObserver;
import androidx.lifecycle.ObserverWrapper;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.StateFunction;

import app.ui.charging.BatteryViewModel;

import com.prilanix.batterymeter.R;

import com.google.android.gms.internal.play_billing.m0_2;

import fragment.BaseFragment;
import fragment.FragmentProducer;
import fragment.ViewLifecycleOwner;

import maps.Entry;
import maps.SafeIterableMap;

import reflect.Reflection;

import app.helpers.CarouselSpacingDecoration;
import app.helpers.ItemSpacingConfig;

import adapter.InfoAdapter;

import checks.Intrinsics;

import model.InfoItem;

import collections.CollectionsUtils;

import java.util.ArrayList;

/**
 * Grid of battery details with nine slots. The first seven start as placeholders and are later
 * overwritten; manufacturer and model are filled once here.
 */
public final class DetailsFragment extends BaseFragment {

    public final ViewModelLazy viewModel;

    public RecyclerView recyclerView;

    public InfoAdapter adapter;
    public final ArrayList items;

    public DetailsFragment() {
        FragmentProducer producer1 = new FragmentProducer(4, this);
        // The view model is created or looked up on the first getValue call, not when the fragment
        // is built.
        this.viewModel = m0_2.m(this, Reflection.getOrCreateKotlinClass(BatteryViewModel.class), producer1, new FragmentProducer(5, this));
        this.items = new ArrayList();
    }

    @Override
    public final View onCreateView2(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_details, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        InfoAdapter adapter = new InfoAdapter(null);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        InfoAdapter infoAdapter = this.adapter;
        if (infoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView2.setAdapter(infoAdapter);
        recyclerView2.getContext();
        recyclerView2.setLayoutManager(new GridLayoutManager());
        InfoAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int dimensionPixelOffset = recyclerView2.getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        int dimensionPixelOffset2 = recyclerView2.getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        int dimensionPixelOffset3 = recyclerView2.getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        int dimensionPixelOffset4 = recyclerView2.getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        // The same 8dp spacing is used on all four sides of each item.
        ItemSpacingConfig itemSpacingConfig = new ItemSpacingConfig(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        recyclerView2.addItemDecoration(new CarouselSpacingDecoration(adapter2, itemSpacingConfig));
        ArrayList arrayList = this.items;
        String string = getString(R.string.voltage);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.temperature);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(R.string.battery_level);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.charge_status);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getString(R.string.max_capacity);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        String string6 = getString(R.string.plugged);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        String string7 = getString(R.string.health);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
        String str = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(str, "MANUFACTURER");
        String string8 = getString(R.string.manufacturer);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        String str2 = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(str2, "MODEL");
        String string9 = getString(R.string.model);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        // This order matters, because later updates overwrite slots 0 to 6 by index. The
        // placeholder texts stay visible until the first update arrives.
        InfoItem[] infoItemArr = {new InfoItem("0mV", string), new InfoItem("0°C", string2), new InfoItem("0%", string3), new InfoItem("Unknown", string4), new InfoItem("Unknown", string5), new InfoItem("Unknown", string6), new InfoItem("Unknown", string7), new InfoItem(str, string8), new InfoItem(str2, string9)};
        arrayList.addAll(CollectionsUtils.asList(infoItemArr));
        InfoAdapter infoAdapter2 = this.adapter;
        if (infoAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The adapter shares this list, so later set calls on items reach it once a change is
        // notified.
        infoAdapter2.items = arrayList;
        infoAdapter2.observable.notifyChanged();
        BatteryViewModel batteryViewModel = (BatteryViewModel) this.viewModel.getValue();
        ViewLifecycleOwner lifecycleOwner = this.viewLifecycleOwner;
        // The view lifecycle owner exists only between onCreateView and onDestroyView.
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Registers the observer bound to the view lifecycle, adding it to the observer map unless already present
        batteryViewModel.liveData.getClass();
        // Observers may only be added on the main thread.
        LiveData.assertMainThread("observe");
        lifecycleOwner.assertInitialized();
        // A destroyed view lifecycle gets no observer, and this returns without error.
        if (lifecycleOwner.lifecycleRegistry.d == Lifecycle.State.DESTROYED) {
            return;
        }
        StateFunction listener = new StateFunction(3, this);
        CallbackObserver callbackObserver = new CallbackObserver(listener);
        LiveData liveData = batteryViewModel.liveData;
        LifecycleBoundObserver boundObserver = new LifecycleBoundObserver(liveData, lifecycleOwner, callbackObserver);
        SafeIterableMap safeIterableMap = liveData.mObservers;
        // Lookup uses the CallbackObserver's equality, which compares the wrapped functions.
        Entry entry = safeIterableMap.get(callbackObserver);
        Object obj = null;
        if (entry != null) {
            obj = entry.mValue;
        } else {
            // A new entry is appended at the tail of the linked map, and the first entry also
            // becomes the head.
            Entry entry2 = new Entry(callbackObserver, boundObserver);
            safeIterableMap.mSize++;
            Entry entry3 = safeIterableMap.mEnd;
            if (entry3 == null) {
                safeIterableMap.mStart = entry2;
                safeIterableMap.mEnd = entry2;
            } else {
                entry3.mNext = entry2;
                entry2.mPrevious = entry3;
                safeIterableMap.mEnd = entry2;
            }
        }
        ObserverWrapper existing = (ObserverWrapper) obj;
        // The same observer on the same lifecycle is left as it is. A new one is tied to the view
        // lifecycle, so it only receives updates while the view is active.
        if (existing == null || existing.isAttachedTo(lifecycleOwner)) {
            if (existing != null) {
                return;
            }
            lifecycleOwner.assertInitialized();
            lifecycleOwner.lifecycleRegistry.addObserver(boundObserver);
            return;
        }
        throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
    }
}
