package app.flow;

/**
 * The block ChannelFlow.collect runs in coroutineScope: emits every element the flow produces in
 * that scope to the collector (kotlinx's ChannelFlow$collect$2).
 */
public final class CollectBlock implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public final ChannelFlow flow;

    public CollectBlock(kotlin.coroutines.Continuation completion, kotlinx.coroutines.flow.FlowCollector collector, ChannelFlow flow) {
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlinx.coroutines.flow.FlowKt.emitAll(this.collector, this.flow.produce((kotlinx.coroutines.CoroutineScope) scope), (kotlin.coroutines.Continuation) continuation);
    }
}
