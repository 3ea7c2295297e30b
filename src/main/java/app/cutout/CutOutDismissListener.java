package app.cutout;

import com.minovan.sticky.backgroundRemover.CutOutActivity;

/**
 * Callback for the cut-out options menu. The item and position are ignored; any selection
 * refreshes the UI and then calls the menu's a().
 */
public final class CutOutDismissListener implements b.n.a.d.a {

    public final CutOutActivity activity;

    public CutOutDismissListener(CutOutActivity cutOutActivity) {
        this.activity = cutOutActivity;
    }

    @Override
    public final void a(b.n.a.g.a item, int position) {
        CutOutActivity cutOutActivity = this.activity;
        cutOutActivity.refreshUi();
        cutOutActivity.optionsMenu.a();
    }
}
