/*
 * Creates plan page data from a page type, passing the type's own index and a fixed 5.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.page;

public abstract class SubscriptionPlanPageFactory {

  public final PlanPageData createPage(PlanPageData.PlanPageType type) {
    // A null type falls back to the intro type instance, whose index is then used.
    if (null == type) {
      type = PlanPageData.PlanPageType.IntroType.INSTANCE;
    }
    return new PlanPageData(type, type.getIndex(), 5);
  }
}
