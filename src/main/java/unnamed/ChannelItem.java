package unnamed;

/**
 * One channel of the share panel: its channel id (1 WeChat friend, 2 moments, 4 Weibo, 8 QQ,
 * 16 Qzone, 64 WeChat mini program, 1024 more), its icon and its name.
 */
public class ChannelItem {
    private final int channelId;
    private final int icon;
    private final String name;

    public ChannelItem(int channelId, int icon, String name) {
        this.channelId = channelId;
        this.icon = icon;
        this.name = name;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
