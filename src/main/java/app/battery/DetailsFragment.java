/*
 * Shows battery and device facts as a two-column grid of label and value entries. When its view is
 * created, it sets up the RecyclerView and adapter, fills the item list with nine placeholder
 * entries and starts observing the battery view model's LiveData. BatteryInfoUpdate later
 * overwrites the first seven entries of that same list in place and asks the adapter to redraw
 * them. The manufacturer and model entries stay as they are filled here.
 */
package app.battery;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.StateFunction;

import app.ui.charging.BatteryViewModel;

import com.prilanix.batterymeter.R;

import kotlin.Lazy;

import fragment.FragmentProducer;

import kotlin.jvm.internal.Reflection;

import app.helpers.CarouselSpacingDecoration;
import app.helpers.ItemSpacingConfig;

import adapters.InfoAdapter;

import kotlin.jvm.internal.Intrinsics;

import model.InfoItem;

import java.util.Arrays;

import java.util.ArrayList;

public final class DetailsFragment extends Fragment {

    /**
     * Resolved on the first getValue call, which happens in onViewCreated, not in the constructor.
     */
    public final Lazy viewModel;

    /**
     * Null until onViewCreated assigns it.
     */
    public RecyclerView recyclerView;

    /**
     * Null until onViewCreated assigns it; reading it earlier, here or from BatteryInfoUpdate,
     * throws.
     */
    public InfoAdapter adapter;
    /**
     * Shared with BatteryInfoUpdate, which writes slots 0 to 6 by position, so the entry order
     * built in onViewCreated must stay in step with it.
     */
    public final ArrayList items;

    public DetailsFragment() {
        FragmentProducer storeProducer = new FragmentProducer(4, this);
        // The three producers are passed as the store, creation-extras and factory producers for
        // the lazily created view model.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BatteryViewModel.class), storeProducer, new FragmentProducer(6, this), new FragmentProducer(5, this));
        this.items = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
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
        // Created with no list; the filled list is attached further down once the entries exist.
        InfoAdapter adapter = new InfoAdapter(null);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        RecyclerView grid = this.recyclerView;
        if (grid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        InfoAdapter infoAdapter = this.adapter;
        if (infoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        grid.setAdapter(infoAdapter);
        // Two columns, so the nine entries take five rows, with the last row half filled.
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 2));
        InfoAdapter spacingAdapter = this.adapter;
        if (spacingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A single pixel offset from the dimension resource is used for all four sides of each
        // item.
        int spacing = grid.getResources().getDimensionPixelOffset(R.dimen.space_8dp);
        ItemSpacingConfig itemSpacingConfig = new ItemSpacingConfig(spacing, spacing, spacing, spacing);
        grid.addItemDecoration(new CarouselSpacingDecoration(spacingAdapter, itemSpacingConfig));
        ArrayList items = this.items;
        String voltageLabel = getString(R.string.voltage);
        Intrinsics.checkNotNullExpressionValue(voltageLabel, "getString(...)");
        String temperatureLabel = getString(R.string.temperature);
        Intrinsics.checkNotNullExpressionValue(temperatureLabel, "getString(...)");
        String levelLabel = getString(R.string.battery_level);
        Intrinsics.checkNotNullExpressionValue(levelLabel, "getString(...)");
        String statusLabel = getString(R.string.charge_status);
        Intrinsics.checkNotNullExpressionValue(statusLabel, "getString(...)");
        String capacityLabel = getString(R.string.max_capacity);
        Intrinsics.checkNotNullExpressionValue(capacityLabel, "getString(...)");
        String pluggedLabel = getString(R.string.plugged);
        Intrinsics.checkNotNullExpressionValue(pluggedLabel, "getString(...)");
        String healthLabel = getString(R.string.health);
        Intrinsics.checkNotNullExpressionValue(healthLabel, "getString(...)");
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        String manufacturerLabel = getString(R.string.manufacturer);
        Intrinsics.checkNotNullExpressionValue(manufacturerLabel, "getString(...)");
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        String modelLabel = getString(R.string.model);
        Intrinsics.checkNotNullExpressionValue(modelLabel, "getString(...)");
        // The order is voltage, temperature, level, charge status, plugged, health, capacity,
        // manufacturer, model; the first seven are placeholders until a battery update replaces
        // them.
        InfoItem[] infoItemArr = {new InfoItem("0mV", voltageLabel), new InfoItem("0°C", temperatureLabel), new InfoItem("0%", levelLabel), new InfoItem("Unknown", statusLabel), new InfoItem("Unknown", pluggedLabel), new InfoItem("Unknown", healthLabel), new InfoItem("Unknown", capacityLabel), new InfoItem(manufacturer, manufacturerLabel), new InfoItem(model, modelLabel)};
        // Emptied first, since the field outlives the view and this runs for each new view.
        items.clear();
        items.addAll(Arrays.asList(infoItemArr));
        InfoAdapter itemsAdapter = this.adapter;
        if (itemsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The adapter is handed this same list object, so later set calls on items change what it
        // draws without another assignment.
        itemsAdapter.items = items;
        itemsAdapter.notifyDataSetChanged();
        BatteryViewModel batteryViewModel = (BatteryViewModel) this.viewModel.getValue();
        // Registers the observer bound to the view lifecycle, so it only receives updates while
        // the view is active.
        StateFunction listener = new StateFunction(3, this);
        CallbackObserver callbackObserver = new CallbackObserver(listener);
        batteryViewModel.liveData.observe(getViewLifecycleOwner(), callbackObserver);
    }
}
