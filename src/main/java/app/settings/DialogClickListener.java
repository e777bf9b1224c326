/*
 * Routes a dialog button press by the id fixed at construction. Id 0 launches a coroutine in the
 * target fragment's lifecycle scope that hands the settings fragment to ValueSubscriber. Any other
 * id wraps the text value in a plain-text send intent behind a chooser and starts it through
 * AdUtils with the handler's context.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import adkit.AdActionHandler;
import adkit.AdUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

// Dialog button handler; id 0 clears the charge history, any other id shares a text.
public final class DialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * target and value are untyped, and onClick casts them to the types that id implies, so a
	 * mismatched pair fails with ClassCastException.
	 */
	public final Object target;
	public final int id;
	public final Object value;

	public DialogClickListener(Object target, int id, Object value) {
		this.target = target;
		this.id = id;
		this.value = value;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (id) {
			case 0 -> {
				SettingsFragment f = (SettingsFragment) value;

				// Because the job runs in the target's lifecycle scope, it is cancelled when that
				// lifecycle is destroyed.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((Fragment) target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ValueSubscriber.INSTANCE.subscribe(f, continuation));
			}

			default -> {
				AdActionHandler handler = (AdActionHandler) target;
				String msg = (String) value;

				Intent shareIntent = Intent.createChooser(
					new Intent(Intent.ACTION_SEND)
						.setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, msg), "Share via");

				AdUtils.startActivity(handler.context, shareIntent);
			}
		}
	}
}
