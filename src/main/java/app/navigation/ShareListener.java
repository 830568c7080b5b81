package app.navigation;

import androidx.fragment.app.r_2;

/**
 * Listen to be notify by when you are sharing item
 */
public interface ShareListener {
  /**
   * Sharing is about to start
   *
   * @param fragment represent the fragment trigger sharing
   */
  void onShareStart(r_2 fragment);

  /**
   * Sharing has been end
   *
   * @param fragment represent the fragment trigger sharing
   */
  void onShareEnd(r_2 fragment);

  /**
   * Sharing has select an item
   *
   * @param fragment represent the fragment trigger sharing
   * @param  channel represent the channel you are choose to share
   * @param  title represent the title to share
   * @param  text represent the text to share
   */
  void onShareResult(r_2 fragment, String channel, String title, String text);
}
