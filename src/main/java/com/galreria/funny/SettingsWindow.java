/*
 * Builds the settings screen: a scrolling column of tappable items separated by gaps, plus two
 * radio selectors, one for the show delay and one for the item count. A selector change is saved
 * to FunnyPrefs at once and announced with a broadcast. It also marks the window as changed, so
 * that leaving the window requests an ad. Item taps arrive in onSettingItemClick by numeric id and
 * turn into dispatcher messages, a browser launch or the tips dialog.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.galreria.ads.AppAdsInfo;
import com.galreria.ads.AppAdsManager;
import com.galreria.ads.admob.R;
import com.galreria.framework.AbstractWindow;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.WindowCallback;
import com.galreria.framework.WindowStack;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.RadioGroupView;
import com.galreria.framework.ui.RadioSettingView;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.utils.ResUtils;
import com.galreria.utils.ViewUtils;

public class SettingsWindow extends AbstractWindow implements SettingItemView.Listener {

    private RadioSettingView delaySelector;
    private RadioSettingView itemCountSelector;
    /**
     * Set by a change to either selector and read when the window is left.
     */
    private boolean settingsChanged = false;

    public SettingsWindow(Context context, WindowCallback callback) {
        super(context, callback);
        this.setTitle(ResUtils.getString(R.string.settings));
        this.createContent();
        // Must come after createContent, which creates both selectors; if it were called earlier
        // it would hit null fields.
        this.restoreSelections();
    }

    private void createContent() {
        // Scroll bars are hidden in both directions, and the inner vertical LinearLayout becomes
        // the ScrollView's single child, as a ScrollView requires.
        ScrollView contentLayout = new ScrollView(this.getContext());
        contentLayout.setHorizontalScrollBarEnabled(false);
        contentLayout.setVerticalScrollBarEnabled(false);
        ViewUtils.setupScrollView(contentLayout);

        LinearLayout innerLayout = new LinearLayout(this.getContext());
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(innerLayout);
        this.getBaseLayer().addView(contentLayout, this.getContentLPForBaseLayer());
        this.addSettingItems(innerLayout);
    }

    private void restoreSelections() {
        // Values stored earlier by the selector listeners are fed back here as the current
        // selections.
        int delay = FunnyPrefs.getShowDelay(this.getContext());
        this.delaySelector.setSelect(delay);

        int items = FunnyPrefs.getItemNum(this.getContext());
        this.itemCountSelector.setSelect(items);
    }

    private void addSettingItems(LinearLayout layout) {
        // only show the tips button on vivo and oppo
        if (RomUtils.isOppo() || RomUtils.isVivo()) {
            this.addGap(layout);
            // Ids 2 to 6 must match the branches in onSettingItemClick, and style 4 is used for
            // every item.
            this.addItem(layout, 6, 4, ResUtils.getString(com.galreria.funny.scorpion.R.string.show_tips), null);
        }

        this.addGap(layout);
        // The permission item's title is read from PermissionHelper once, when the window is
        // built.
        String status = PermissionHelper.getPermissionTitle();
        this.addItem(layout, 5, 4, status, null);

        this.addGap(layout);
        this.addDelaySetting(layout);

        this.addGap(layout);
        this.addItemCountSetting(layout);

        this.addGap(layout);
        String title = ResUtils.getString(R.string.ratting_app);
        this.addItem(layout, 4, 4, title, null);

        this.addGap(layout);
        title = ResUtils.getString(R.string.privacy_policy);
        this.addItem(layout, 2, 4, title, null);

        this.addGap(layout);
        title = ResUtils.getString(R.string.settings_ad);
        this.addItem(layout, 3, 4, title, null);
    }

    private void addItemCountSetting(LinearLayout layout) {
        // Labels and values line up by index, so the label "6" belongs to the value 6.
        String[] counts = new String[]{
                String.valueOf(2),
                String.valueOf(4),
                String.valueOf(6),
                String.valueOf(8),
        };

        final int[] itemNums = new int[]{
                2,
                4,
                6,
                8
        };

        // The checked id that reaches the listener is saved as the count itself, and
        // restoreSelections hands the saved count back to setSelect. So the values here, the
        // stored counts and the selection ids all share one scale.
        itemCountSelector = new RadioSettingView(this.getContext(), counts, itemNums, 0);
        itemCountSelector.setTitle(ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_item_num));
        itemCountSelector.setRadioGroupListener(new RadioGroupView.Listener() {

            @Override
            public void onItemChecked(int checkedId) {
                SettingsWindow.this.saveItemCount(checkedId);
            }

            @Override
            public void onItemUnchecked(int checkedId) {

            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(itemCountSelector, lp);
    }

    /**
     * Saves first, then broadcasts an intent with no extras, so receivers must read the new count
     * from FunnyPrefs. A failed broadcast is only logged, and the change still counts toward the
     * ad request made on leaving.
     */
    private void saveItemCount(int itemNum) {
        FunnyPrefs.setItemNum(this.getContext(), itemNum);

        Intent intent = new Intent("com.mangd.funny.NUMCHANGED");

        try {
            this.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.settingsChanged = true;
    }

    private void addDelaySetting(LinearLayout layout) {
        String[] delayTexts = new String[]{
                ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_delay_0s),
                ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_delay_5s),
                ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_delay_10s),
                ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_delay_30s)
        };

        // The values 0, 5, 10 and 30 pair by index with the 0s, 5s, 10s and 30s labels.
        final int[] delaySeconds = new int[]{
                0,
                5,
                10,
                30
        };

        delaySelector = new RadioSettingView(this.getContext(), delayTexts, delaySeconds, 1);
        delaySelector.setTitle(ResUtils.getString(com.galreria.funny.scorpion.R.string.funny_show_delay));
        delaySelector.setRadioGroupListener(new RadioGroupView.Listener() {

            @Override
            public void onItemChecked(int checkedId) {
                // Stores the checked id as the delay, as with the item count, then broadcasts and
                // marks the window changed.
                FunnyPrefs.setShowDelay(SettingsWindow.this.getContext(), checkedId);
                SettingsWindow.this.notifyDelayChanged();
            }

            @Override
            public void onItemUnchecked(int checkedId) {

            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(delaySelector, lp);
    }

    /**
     * Follows the same broadcast pattern as saveItemCount: no extras, failures only logged, and
     * settingsChanged set regardless.
     */
    private void notifyDelayChanged() {
        Intent intent = new Intent("com.mangd.funny.DELAYCHANGED");

        try {
            this.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.settingsChanged = true;
    }

    /**
     * Items added this way always start with the switch off, because false is passed for on.
     */
    private SettingItemView addItem(ViewGroup layout, int id, int style, String title, String desc) {
        return this.createItem(layout, id, style, title, desc, false);
    }

    private SettingItemView createItem(ViewGroup layout, int id, int style, String title, String desc, boolean on) {
        SettingItemView item = new SettingItemView(this.getContext(), id, style, title, desc);
        item.setListener(this);

        if (on) {
            item.setSwitchOn();
        }

        item.setEnableDivider(false);
        // The height comes from the setting_item_height dimension, so every item has the same
        // height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.getDimen(R.dimen.setting_item_height));
        layout.addView(item, lp);
        return item;
    }

    /**
     * Adds an empty view of group_vertical_gap height as spacing between items.
     */
    private void addGap(LinearLayout layout) {
        View v = new View(this.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.getDimen(R.dimen.group_vertical_gap));
        layout.addView(v, lp);
    }

    @Override
    public void onSettingItemClick(int id, int value, Object data) {
        if (id == 3) {
            MessageDispatcher.getInstance().sendMessage(MessageIds.SHOW_AD_SETTINGS);
        } else if (id == 4) {
            MessageDispatcher.getInstance().sendMessage(MessageIds.RATE_APP);
        } else if (id == 2) {
            this.openPrivacyPolicy();
        } else if (id == 5) {
            MessageDispatcher.getInstance().sendMessage(MessageIds.OPEN_PERMISSION_SETTINGS);
        } else if (id == 6) {
            FunnyUtils.showTipsDialog(this.getContext());
        }
    }

    @Override
    protected void onWindowStateChange(int how) {
        super.onWindowStateChange(how);

        // Requests an ad only when the window is left after a change in it. settingsChanged is
        // never reset, so every later STATE_LEFT event also requests one.
        if (how == WindowStack.STATE_LEFT && this.settingsChanged) {
            AppAdsInfo info = new AppAdsInfo();
            info.type = 1;
            info.showLoadFinish = true;
            AppAdsManager.getInstance().requestAd(info);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not an Activity. If
     * no app can handle the link, the exception is caught and logged.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String web = "http://www.funny-apps.example/privacy-policy/";
        Uri dst = Uri.parse(web);
        intent.setData(dst);

        try {
            this.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
