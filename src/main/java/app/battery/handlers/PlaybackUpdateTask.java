package app.battery.handlers;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.prilanix.batterymeter.services.BatteryService;

import g9.Unit;
import j9.Continuation;
import l9.SuspendLambda;
import p9.Function2;
import y9.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Coroutine body that reports to every listener the position and duration captured when the task
 * was created.
 */
public final class PlaybackUpdateTask extends SuspendLambda implements Function2 {
    public final BatteryService service;
    public final MediaController controller;
    public final long position;
    public final long duration;

    public PlaybackUpdateTask(BatteryService batteryService, MediaController mediaController, long position, long duration, Continuation frame) {
        super(2, frame);
        this.service = batteryService;
        this.controller = mediaController;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackUpdateTask(this.service, this.controller, this.position, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument only goes through the cast. The task runs on a fresh copy bound to
        // the given continuation.
        return ((PlaybackUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v6.b_2.D(obj);
        ArrayList arrayList = this.service.callbacks;
        MediaController mediaController = this.controller;
        long position = this.position;
        long duration = this.duration;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BatteryListener batteryListener = (BatteryListener) it.next();
            // The play state is read live for each listener rather than captured. Only state 3
            // (playing) counts as playing, and a null state counts as not playing.
            PlaybackState playbackState = mediaController.getPlaybackState();
            batteryListener.onPlaybackChanged(position, duration, playbackState != null && playbackState.getState() == 3);
        }
        return Unit.INSTANCE;
    }
}
