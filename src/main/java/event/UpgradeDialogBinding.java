/*
 * A plain holder of share info in public string fields. The five-argument constructor fills scene,
 * platform, category, label and extras, leaving shareId, extraInfo and extraData null for the
 * caller to set.
 */
package event;

/**
 * Share info handed to ShareEventListener on every tap and to ShareCallback with each result.
 */
public class UpgradeDialogBinding {
    public String scene;
    public String platform;
    public String category;
    public String label;
    public String extras;
    public String shareId;
    public String extraInfo;
    public String extraData;

    public UpgradeDialogBinding() {
    }

    public UpgradeDialogBinding(String scene, String platform, String category, String label, String extras) {
        this.scene = scene;
        this.platform = platform;
        this.category = category;
        this.label = label;
        this.extras = extras;
    }

    /**
     * Always a new, empty instance; nothing is pooled.
     */
    public static UpgradeDialogBinding obtain() {
        return new UpgradeDialogBinding();
    }
}
