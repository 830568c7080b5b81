/*
 * Abstract community action row that exposes display values for its title, action and three icons.
 * It also gives raw text for the title, message and icon description, plus a flag for whether the
 * action is irreversible.
 */
package com.braredor.kmm.feature.community.action.item.irreversible;

import com.braredor.kmm.feature.community.action.item.CommunityActionItem;
import com.braredor.kmm.ui.Display;

public abstract class IrreversibleCommunityActionItem extends CommunityActionItem {

  public abstract Display getAction();

  public abstract Display getIcon();

  public abstract String getIconDescription();

  public abstract String getMessage();

  public abstract Display getSecondaryIcon();

  public abstract Display getTertiaryIcon();

  public abstract Display getTitle();

  public abstract String getTitleText();

  public abstract boolean isIrreversible();
}
