/*
 * Assembles the app-wide DaoProvider by resolving each DAO and table interface from the Koin scope
 * and passing them positionally to AppDaoProvider. AppModule registers the result as a single.
 * This therefore runs once, on the first request for DaoProvider. At that point each DAO it asks
 * for is either already cached or built on demand through its own binding. If any type requested
 * here has no binding in the loaded modules, that first resolution throws and no provider is
 * produced.
 */
package com.braredor.kmm.di.module

import app.dao.AppDaoProvider
import app.dao.DaoProvider
import dao.AbuseDao
import dao.AccessDao
import dao.AddressDao
import dao.AffinityApplicationDao
import dao.AffinityBabysittingDao
import dao.AffinityUserDao
import dao.ApplicationDao
import dao.ApplicationIntentDao
import dao.ApplicationIntentFeedDao
import dao.BabysittingActionDao
import dao.BabysittingDao
import dao.BabysittingDayDao
import dao.BabysittingFeedDao
import dao.BabysittingViewDao
import dao.BadgeDao
import dao.BadgeItemDao
import dao.BadgeTrustDao
import dao.BankAccountDao
import dao.CardDao
import dao.ChannelDao
import dao.ChargeDao
import dao.CharterDao
import dao.ChildDao
import dao.CommunityActionDao
import dao.CompanyDao
import dao.ControlPanelDao
import dao.CreditCardDao
import dao.DeviceDao
import dao.DiscountDao
import dao.EmployeeDao
import dao.FavoriteBabysitterDao
import dao.HuntDao
import dao.InfoListDao
import dao.IntKeyedDao
import dao.ItemDao
import dao.MessagePendingDao
import dao.PayDayDao
import dao.PayWeekDao
import dao.PaymentIntentDao
import dao.PictureDao
import dao.PlaceDao
import dao.PlanDao
import dao.ReviewDao
import dao.RecordTable
import dao.ChildRecordTable
import dao.SubEntityWriter
import dao.UserDao
import dao.UserFeedDao
import dao.WeekDayDao
import org.koin.core.scope.Scope

internal object AggregateServiceFactory {
  /**
   * The scope is the one Koin hands to the single definition, passed as this from AppModule. Each
   * get returns the cached single for that type, so the provider shares its DAO instances with any
   * other consumer of the same interface.
   */
  fun create(scope: Scope): DaoProvider {
    // Arguments are positional and must follow AppDaoProvider's constructor order. The list is not
    // alphabetical, since RecordTable, ChildRecordTable and SubEntityWriter sit after ReviewDao,
    // so it should not be re-sorted. Because each get names its type explicitly, a swapped pair of
    // unrelated interfaces fails to compile.
    return AppDaoProvider(
         scope.get<AbuseDao>()
        ,scope.get<AccessDao>()
        ,scope.get<AddressDao>()
        ,scope.get<AffinityApplicationDao>()
        ,scope.get<AffinityBabysittingDao>()
        ,scope.get<AffinityUserDao>()
        ,scope.get<ApplicationDao>()
        ,scope.get<ApplicationIntentDao>()
        ,scope.get<ApplicationIntentFeedDao>()
        ,scope.get<BabysittingActionDao>()
        ,scope.get<BabysittingDao>()
        ,scope.get<BabysittingDayDao>()
        ,scope.get<BabysittingFeedDao>()
        ,scope.get<BabysittingViewDao>()
        ,scope.get<BadgeDao>()
        ,scope.get<BadgeItemDao>()
        ,scope.get<BadgeTrustDao>()
        ,scope.get<BankAccountDao>()
        ,scope.get<CardDao>()
        ,scope.get<ChannelDao>()
        ,scope.get<ChargeDao>()
        ,scope.get<CharterDao>()
        ,scope.get<ChildDao>()
        ,scope.get<CommunityActionDao>()
        ,scope.get<CompanyDao>()
        ,scope.get<ControlPanelDao>()
        ,scope.get<CreditCardDao>()
        ,scope.get<DeviceDao>()
        ,scope.get<DiscountDao>()
        ,scope.get<EmployeeDao>()
        ,scope.get<FavoriteBabysitterDao>()
        ,scope.get<HuntDao>()
        ,scope.get<InfoListDao>()
        ,scope.get<IntKeyedDao>()
        ,scope.get<ItemDao>()
        ,scope.get<MessagePendingDao>()
        ,scope.get<PayDayDao>()
        ,scope.get<PayWeekDao>()
        ,scope.get<PaymentIntentDao>()
        ,scope.get<PictureDao>()
        ,scope.get<PlaceDao>()
        ,scope.get<PlanDao>()
        ,scope.get<ReviewDao>()
        ,scope.get<RecordTable>()
        ,scope.get<ChildRecordTable>()
        ,scope.get<SubEntityWriter>()
        ,scope.get<UserDao>()
        ,scope.get<UserFeedDao>()
        ,scope.get<WeekDayDao>()
    )
  }
}
