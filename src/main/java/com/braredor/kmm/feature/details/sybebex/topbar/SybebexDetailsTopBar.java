/*
 * Builds the sybebex details top bar state: a title, the back icon in every case, and a visibility
 * for the more control.
 */
package com.braredor.kmm.feature.details.sybebex.topbar;

import app.model.Role;
import app.model.User;

import app.account.MessageUtilsKt;

import com.braredor.kmm.ui.Display;
import com.braredor.kmm.ui.Icon;
import com.braredor.kmm.ui.VisibilityKt;

public abstract class SybebexDetailsTopBar {
  private final boolean backVisible;

  public SybebexDetailsTopBar(boolean backVisible) {
    this.backVisible = backVisible;
  }

  public abstract String formatTitle(String role);

  public final SybebexTopbarDataUI createState(User from, User to, Role me, boolean moreVisible) {
    Display display;
    Icon icon = Icon.IC_BACK;
    Display displayHidden = Display.HIDDEN;
    // With a null from user, the title is empty and the more control is hidden, whatever
    // moreVisible says.
    if (null == from) {
      return new SybebexTopbarDataUI("", icon, displayHidden);
    }
    // The header text built from both users, the role and backVisible is passed to the subclass to
    // format.
    String title = formatTitle(
        MessageUtilsKt.describeHeader(from, to, me, this.backVisible)
    );
    display = VisibilityKt.visibilityOf(moreVisible);
    return new SybebexTopbarDataUI(title, icon, display);
  }
}
