/*
 * A step item whose name is fixed as "settingCompleted"; subclasses supply the rest.
 */
package unnamed;

/**
 * 设置完成 step item
 */
public abstract class SettingCompletedItem implements StepItem {
    @Override
    public String getName() {
        return "settingCompleted";
    }
}
