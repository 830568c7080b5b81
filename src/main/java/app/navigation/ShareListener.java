package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Listen to be notify by when you are sharing item
 */
public interface ShareListener {
  /**
   * Sharing is about to start
   *
   * @param fragment represent the fragment trigger sharing
   */
  void onShareStart(FragmentActivity fragment);

  /**
   * Sharing has been end
   *
   * @param fragment represent the fragment trigger sharing
   */
  void onShareEnd(FragmentActivity fragment);

  /**
   * Sharing has select an item
   *
   * @param fragment represent the fragment trigger sharing
   * @param  channel represent the channel you are choose to share
   * @param  title represent the title to share
   * @param  text represent the text to share
   */
  void onShareResult(FragmentActivity fragment, String channel, String title, String text);
}
