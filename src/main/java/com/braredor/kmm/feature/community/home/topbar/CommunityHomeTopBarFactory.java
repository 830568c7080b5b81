/*
 * Builds the community home top bar data from the subclass title and two nullable counts.
 */
package com.braredor.kmm.feature.community.home.topbar;

import com.braredor.kmm.ui.Display;
import com.braredor.kmm.ui.VisibilityKt;

import app.dialog7.DialogAction;

import model.communitylist.CommunityListType;

public abstract class CommunityHomeTopBarFactory {
  public abstract String getTitle();

  public final CommunityHomeTopbarData create(Integer pendingGodchildrenCount, Integer pendingCommunity) {
    boolean visible;
    Display display;
    int godchildrenCount = 0;
    int communityId = 0;
    DialogAction.CommunityList communityList;
    String counter = getTitle();
    // A null godchildren count is read as 0, which hides the counter and shows the text "0". A
    // count of 3 gives a visible display and the text "3".
    if (null != pendingGodchildrenCount) {
      godchildrenCount = pendingGodchildrenCount.intValue();
    }
    visible = false;
    if (0 != godchildrenCount) {
      visible = true;
    }
    display = VisibilityKt.visibilityOf(visible);
    if (null != pendingCommunity) {
      communityId = pendingCommunity.intValue();
    }
    // Only a nonzero community value yields a pending godchildren list action. Both null and 0
    // leave the action null.
    if (0 != communityId) {
      communityList = new DialogAction.CommunityList(new CommunityListType.PendingGodchildren(communityId));
    } else {
      communityList = null;
    }
    return new CommunityHomeTopbarData(counter, display, String.valueOf(godchildrenCount), communityList);
  }
}
