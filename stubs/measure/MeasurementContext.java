package measure;

import android.util.Log;

/** Stand-in for measurement's service context, whose logger has one channel per level and kind. */
public class MeasurementContext {
    public final Logger logger = new Logger();

    public Logger logger() {
        return logger;
    }

    public static final class Logger {
        public final LogChannel verbose = new LogChannel(Log.VERBOSE);
        public final LogChannel debug = new LogChannel(Log.DEBUG);
        public final LogChannel info = new LogChannel(Log.INFO);
        public final LogChannel warning = new LogChannel(Log.WARN);
        public final LogChannel warningService = new LogChannel(Log.WARN);
        public final LogChannel warningMonitor = new LogChannel(Log.WARN);
        public final LogChannel error = new LogChannel(Log.ERROR);
        public final LogChannel errorService = new LogChannel(Log.ERROR);
        public final LogChannel errorMonitor = new LogChannel(Log.ERROR);
    }
}
