/*
 * Builds intro data from a title and subtitle supplied by the subclass, plus an animation flag.
 */
package com.braredor.kmm.feature.community.home.item.intro;

public abstract class CommunityHomeIntroItemFactory {
  public abstract String getSubtitle();

  public abstract String getTitle();

  public final IntroDataUI create(Boolean playImageAnimation) {
    // A null flag counts as true, so the image animation plays unless false is passed explicitly.
    return new IntroDataUI(playImageAnimation != null ? playImageAnimation.booleanValue() : true, getTitle(), getSubtitle());
  }
}
