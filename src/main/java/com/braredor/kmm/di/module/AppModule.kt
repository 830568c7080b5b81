/*
 * Builds the Koin module for the persistence layer: the database driver and AppDatabase, one
 * single per DAO interface wrapping an AppDatabase query object, and a DaoProvider single that
 * gathers them. DAO bindings come three ways: gateway objects called inside single blocks,
 * definition functions registered through singleFrom, and inline single<Interface> blocks over an
 * adapter. Koin builds each single on its first get and reuses it afterwards, so declarations need
 * not follow dependency order. For example, the gateway singles sit above AppDatabase yet still
 * resolve it.
 */
package com.braredor.kmm.di.module

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.scope.Scope
import app.database.AppDatabase
import app.defaults.DefaultSettings
import adapter.AddressDaoImpl
import dao.AddressDao
import adapter.AffinityApplicationDaoImpl
import dao.AffinityApplicationDao
import adapter.AffinitySybebexDaoImpl
import dao.AffinityBabysittingDao
import adapter.AffinityUserDaoImpl
import dao.AffinityUserDao
import adapter.DeviceDaoImpl
import dao.DeviceDao
import adapter.DiscountDaoImpl
import dao.DiscountDao
import adapter.EmployeeDaoImpl
import dao.EmployeeDao
import adapter.AccountStoreAdapter
import dao.UserFeedDao

/**
 * createModule builds a new Module on each call, carrying the same definitions.
 */
object AppModule {

    // Binds each DAO interface to its database-backed implementation.
    fun createModule(): Module = module {
        // Each gateway single is registered under its create return type, which is the DAO
        // interface rather than the adapter class, and that is the type AggregateServiceFactory
        // asks for.
        single { ServiceFromGateway01.create(this) }
        single { ServiceFromGateway03.create(this) }
        single { ServiceFromGateway05.create(this) }
        single { ServiceFromGateway07.create(this) }
        single { ServiceFromGateway09.create(this) }
        single { ServiceFromGateway11.create(this) }
        single { ServiceFromGateway13.create(this) }
        single { ServiceFromGateway14.create(this) }
        single { ServiceFromGateway16.create(this) }
        single { ServiceFromGateway18.create(this) }
        single { ServiceFromGateway02.create(this) }
        single { ServiceFromGateway04.create(this) }
        single { ServiceFromGateway06.create(this) }
        single { ServiceFromGateway08.create(this) }
        single { ServiceFromGateway10.create(this) }
        single { ServiceFromGateway12.create(this) }
        // Bound as DaoProvider; resolving it pulls in each DAO that AggregateServiceFactory
        // requests.
        single { AggregateServiceFactory.create(this) }
        single { ServiceFromGateway15.create(this) }
        single { ServiceFromGateway17.create(this) }
        single { ServiceFromGateway19.create(this) }
        // The database, its driver and the DAOs that the gateways above leave out; AggregateServiceFactory
        // takes all of them.
        singleFrom(DatabaseDriverFactoryDefinition.instance)
        // singleFrom hands each definition this scope and a DefaultSettings built from the
        // parameters of the first get. A plain get passes no parameters, and later gets return the
        // cached instance whatever parameters they carry.
        singleFrom(AppDatabaseDefinition.instance)
        singleFrom(AbuseDaoDefinition.instance)
        singleFrom(AccessDaoDefinition.instance)
        singleFrom(AccountDaoDefinition.instance)
        singleFrom(BadgeTrustDaoDefinition.instance)
        singleFrom(BankAccountDaoDefinition.instance)
        singleFrom(CardDaoDefinition.instance)
        singleFrom(ChannelDaoDefinition.instance)
        singleFrom(ChargeDaoDefinition.instance)
        singleFrom(CharterDaoDefinition.instance)
        singleFrom(ChildDaoDefinition.instance)
        singleFrom(ChildRecordTableDefinition.instance)
        singleFrom(CommunityActionDaoDefinition.instance)
        singleFrom(CompanyDaoDefinition.instance)
        singleFrom(ControlPanelDaoDefinition.instance)
        singleFrom(CreditCardDaoDefinition.instance)
        singleFrom(PictureDaoDefinition.instance)
        singleFrom(PlaceDaoDefinition.instance)
        singleFrom(PlanDaoDefinition.instance)
        singleFrom(RecordTableDefinition.instance)
        singleFrom(ReviewDaoDefinition.instance)
        singleFrom(SubEntityWriterDefinition.instance)
        singleFrom(UserDaoDefinition.instance)
        singleFrom(WeekDayDaoDefinition.instance)
        // The explicit type argument registers each adapter under its DAO interface. Without it,
        // Koin would key the single by the adapter class and get<AddressDao>() would find nothing.
        single<AddressDao> { AddressDaoImpl(get<AppDatabase>().addressQueries) }
        single<AffinityApplicationDao> { AffinityApplicationDaoImpl(get<AppDatabase>().affinityApplicationDBQueries) }
        single<AffinityBabysittingDao> { AffinitySybebexDaoImpl(get<AppDatabase>().affinitySybebexDBQueries) }
        single<AffinityUserDao> { AffinityUserDaoImpl(get<AppDatabase>().affinityUserQueries) }
        single<DeviceDao> { DeviceDaoImpl(get<AppDatabase>().deviceQueries) }
        single<DiscountDao> { DiscountDaoImpl(get<AppDatabase>().discountQueries) }
        single<EmployeeDao> { EmployeeDaoImpl(get<AppDatabase>().employeeDBQueries) }
        single<UserFeedDao> { AccountStoreAdapter(get<AppDatabase>().userFeedQueries) }
    }

    /** Registers a (Scope, DefaultSettings) -> T definition class as a single of T. */
    private inline fun <reified T> Module.singleFrom(noinline provider: (Scope, DefaultSettings) -> T) =
        single<T> { params -> provider(this, DefaultSettings(params.values)) }

}
