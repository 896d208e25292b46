package kids.abc.game;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
