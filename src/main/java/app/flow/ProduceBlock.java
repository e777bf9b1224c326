package app.flow;

/**
 * The producer block of ChannelFlow.produce: collects the flow into the producer scope
 * (kotlinx's ChannelFlow$collectToFun$1).
 */
public final class ProduceBlock implements kotlin.jvm.functions.Function2 {
    public final ChannelFlow flow;

    public ProduceBlock(ChannelFlow flow, kotlin.coroutines.Continuation completion) {
        this.flow = flow;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return this.flow.collectTo((kotlinx.coroutines.channels.ProducerScope) scope, (kotlin.coroutines.Continuation) continuation);
    }
}
