// Stand-in for the app's HTTP API (the backend that can't be had here): the in-memory store behind
// BackendStub - the records every endpoint reads and writes, and the clock it dates them with.
package stubs.backend

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class User(val id: Int, var firebaseUid: String?) {
    var facebookId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var telephone: String? = null
    var telephoneVerified = false
    var birthday: LocalDateTime? = null
    var country: String? = "fr"
    var locale: String? = "fr"
    var description: String? = null
    var education: String? = null
    var gender: String? = null
    var role: String? = null
    var cguAccepted = false
    var emailAccepted = false
    var banned = false
    var subscribed = false
    var admin = false
    var deleted = false
    var currentAddressId: Int? = null
    var currentPictureId: Int? = null
    var createdAt: LocalDateTime = LocalDateTime.MIN
    val hasBasicData get() = firstName != null && lastName != null && birthday != null && role != null
}

class Picture(val id: Int, val userId: Int, val url: String, val bytes: ByteArray?)

class Place(
    val placeId: String, val name: String, val formatted: String, val route: String?, val streetNumber: String?,
    val postalCode: String?, val city: String?, val countryCode: String?, val countryName: String?,
    val lat: Double, val lng: Double, val timezone: String,
)

class Address(val id: Int, val userId: Int, val place: Place) {
    var floor: String? = null
    var codes: String? = null
    var billing = false
}

class Child(val id: Int, val userId: Int) {
    var firstName: String? = null
    var birthday: LocalDateTime? = null
    var pictureId: Int? = null
}

class Device(val id: Int, var userId: Int?, val fields: MutableMap<String, String?> = linkedMapOf())

class ControlPanel(val id: Int, val userId: Int) {
    var categories: String? = "one_time,recurrent,long_time,tutoring"
    var maxDistance: Int? = 10_000 // in metres, as the app sends it
    var maxApplications: Int? = null
    var minPrice: Int? = null
    var filterAppliedToFavorite: Boolean? = false
    var hiddenVisible: Boolean? = false
    var addressId: Int? = null
}

/** A weekly slot; [number] is the app's day key, Monday 0 to Sunday 6. */
class WeekDay(val id: Int, val number: Int, val start: String, val end: String) {
    var active = true
}

/** The [WeekDay.number] of this date's week day. */
val LocalDate.weekDayKey: Int get() = dayOfWeek.value - 1

class Sybebex(val id: Int, val parentId: Int) {
    var description: String? = null
    var priceUnit: String? = "per_hour"
    var price: Int? = null
    var categoryId = 1
    var schoolType: Int? = null
    var schoolSubject: String? = null
    var start: LocalDateTime = LocalDateTime.MIN
    var end: LocalDateTime = LocalDateTime.MIN
    var addressId: Int? = null
    var appPaymentDesired = false
    var declarationDesired = false
    var archived = false
    var childIds: List<Int> = emptyList()
    var favoriteIds: List<Int> = emptyList()
    var weekDays: List<WeekDay> = emptyList()
    var createdAt: LocalDateTime = LocalDateTime.MIN
    var bookedIntentId: Int? = null
    val hiddenFor = mutableSetOf<Int>()
    val viewers = linkedSetOf<Int>()
}

class Application(val id: Int, val sybebexId: Int, val babysitterId: Int) {
    var description: String? = null
    var rideBack = false
    var active = true
    var inactiveReason: String? = null
    var needConfirm = false
    var approvedByParent = false
    var weekDayIds: List<Int> = emptyList()
}

class Intent(val id: Int, val sybebexId: Int, val babysitterId: Int) {
    var applicationId: Int? = null
    var declined = false
    var viewed = false
}

class Channel(val id: Int, val applicationId: Int, val sybebexId: Int, val parentId: Int, val babysitterId: Int) {
    var createdAt: LocalDateTime = LocalDateTime.MIN
    var updatedAt: LocalDateTime = LocalDateTime.MIN
}

class Message(val id: Int, val channelId: Int, val userId: Int, val text: String, val frontId: String?, val createdAt: LocalDateTime) {
    var read = false
}

class Friendship(val a: Int, val b: Int, val provenance: String)

class Godship(val godparentId: Int, val godchildId: Int) {
    var status = "pending"
}

class Review(val id: Int, val authorId: Int, val reviewedId: Int, val sybebexId: Int, val score: Double?, val description: String?, val privateDescription: String?, val createdAt: LocalDateTime)

class CreditCard(val id: Int, val userId: Int, val name: String?, val brand: String, val lastFour: String, val expMonth: String, val expYear: String)

class BankAccount(val id: Int, val userId: Int, val lastFour: String, val currency: String?, val country: String?, val bankName: String?)

class PromoCode(val code: String, val type: String, val amountOff: Int?, val percentOff: Double?, val currency: String?)

class PayDay(val id: Int, val sybebexId: Int, val date: LocalDate) {
    /** The payment intent, or the cash charge, that paid it. */
    var paidByIntentId: Int? = null
    var active = true
    var start: LocalDateTime? = null
    var end: LocalDateTime? = null
}

class PaymentIntent(val id: Int, val userId: Int, val clientSecret: String) {
    var sybebexId: Int? = null
    var subscriptionId: Int? = null
    var amount = 0
    var fees = 0
    var reduction = 0
    var status = "requires_payment_method"
    var creditCardId: Int? = null
    var discountCode: String? = null
    var payDayIds: List<Int> = emptyList()
    var updatedAt: LocalDateTime = LocalDateTime.MIN
}

/** A payment of some pay days of a babysitting: by card (a paid payment intent) or in cash. */
class Charge(val id: Int, val payerId: Int, val sybebexId: Int, val amount: Int, val currency: String?, val byCash: Boolean, val payDayIds: List<Int>) {
    var creditCardId: Int? = null
    var discount = 0
    var createdAt: LocalDateTime = LocalDateTime.MIN
}

class Plan(val id: Int, val stripeId: String, val interval: String, val intervalCount: Int, val amount: Int, val currency: String)

class Subscription(val id: Int, val userId: Int, val planId: Int) {
    var status = "incomplete"
    var endedAt: LocalDateTime? = null
    var periodEnd: LocalDateTime? = null
    var paymentIntentId: Int? = null
}

class Company(val id: Int, val name: String, val domain: String)

class Employee(val id: Int, val userId: Int, val companyId: Int, val email: String)

class Kyc(val id: Int, val userId: Int) {
    var status = "pending"
}

class HomeCard(val id: Int, val userId: Int, val category: String, val targetUserId: Int?) {
    var dismissed = false
}

class Store {
    private var nextId = 1
    fun newId() = nextId++

    var fixedNow: LocalDateTime? = null
    fun now(): LocalDateTime = fixedNow ?: LocalDateTime.now(ZoneOffset.UTC).withNano(0)

    val users = linkedMapOf<Int, User>()
    val sessions = linkedMapOf<String, Int>()
    val pictures = linkedMapOf<Int, Picture>()
    val places = linkedMapOf<String, Place>()
    val addresses = linkedMapOf<Int, Address>()
    val children = linkedMapOf<Int, Child>()
    val devices = linkedMapOf<Int, Device>()
    val controlPanels = linkedMapOf<Int, ControlPanel>()
    val sybebexes = linkedMapOf<Int, Sybebex>()
    val applications = linkedMapOf<Int, Application>()
    val intents = linkedMapOf<Int, Intent>()
    val channels = linkedMapOf<Int, Channel>()
    val messages = linkedMapOf<Int, Message>()
    val friendships = mutableListOf<Friendship>()
    val favorites = linkedMapOf<Int, MutableSet<Int>>()
    val dismissedFavoriteSuggestions = linkedMapOf<Int, MutableSet<Int>>()
    val godships = mutableListOf<Godship>()
    val dismissedGodchildSuggestions = linkedMapOf<Int, MutableSet<Int>>()
    val reviews = linkedMapOf<Int, Review>()
    val abuses = linkedMapOf<Int, Map<String, String?>>()
    val creditCards = linkedMapOf<Int, CreditCard>()
    val bankAccounts = linkedMapOf<Int, BankAccount>()
    val promoCodes = linkedMapOf<String, PromoCode>()
    val appliedPromoCodes = linkedMapOf<Int, MutableList<String>>()
    val payDays = linkedMapOf<Int, PayDay>()
    val paymentIntents = linkedMapOf<Int, PaymentIntent>()
    val charges = linkedMapOf<Int, Charge>()
    val plans = linkedMapOf<Int, Plan>()
    val subscriptions = linkedMapOf<Int, Subscription>()
    val companies = linkedMapOf<Int, Company>()
    val employees = linkedMapOf<Int, Employee>()
    val kycs = linkedMapOf<Int, Kyc>()
    val charters = linkedMapOf<Int, Int>()
    val homeCards = mutableListOf<HomeCard>()

    fun user(id: Int?) = id?.let { users[it] }?.takeIf { !it.deleted }

    fun friendIds(userId: Int, provenance: String? = null): Set<Int> = friendships
        .filter { (it.a == userId || it.b == userId) && (provenance == null || it.provenance == provenance) }
        .map { if (it.a == userId) it.b else it.a }
        .toSet() + if (provenance == null || provenance == "company") companyMates(userId) else emptySet()

    private fun companyMates(userId: Int): Set<Int> {
        val companyId = employees.values.firstOrNull { it.userId == userId }?.companyId ?: return emptySet()
        return employees.values.filter { it.companyId == companyId && it.userId != userId }.map { it.userId }.toSet()
    }

    fun addFriendship(a: Int, b: Int, provenance: String) {
        if (a == b || friendships.any { it.provenance == provenance && setOf(it.a, it.b) == setOf(a, b) }) return
        friendships += Friendship(a, b, provenance)
    }

    fun godparentsOf(userId: Int) = godships.filter { it.godchildId == userId && it.status == "accepted" }.map { it.godparentId }
    fun godchildrenOf(userId: Int) = godships.filter { it.godparentId == userId && it.status == "accepted" }.map { it.godchildId }

    fun isFavorite(parentId: Int, babysitterId: Int) = favorites[parentId]?.contains(babysitterId) == true

    fun bookedApplication(s: Sybebex): Application? =
        s.bookedIntentId?.let { intents[it] }?.applicationId?.let { applications[it] }

    fun babysitterOf(s: Sybebex): Int? = s.bookedIntentId?.let { intents[it] }?.babysitterId

    fun isPast(s: Sybebex) = !s.end.isAfter(now())

    fun subscriptionOf(userId: Int) = subscriptions.values.lastOrNull { it.userId == userId }

    /** Days of a babysitting: each day of its span, or for a weekly schedule only its active week days. */
    fun daysOf(s: Sybebex, until: LocalDateTime): List<LocalDate> {
        val last = minOf(s.end, until).toLocalDate()
        val activeNumbers = s.weekDays.filter { it.active }.map { it.number }.toSet()
        return generateSequence(s.start.toLocalDate()) { it.plusDays(1) }
            .takeWhile { !it.isAfter(last) }
            .filter { s.weekDays.isEmpty() || it.weekDayKey in activeNumbers }
            .toList()
    }

    fun payDay(s: Sybebex, date: LocalDate): PayDay =
        payDays.values.firstOrNull { it.sybebexId == s.id && it.date == date }
            ?: PayDay(newId(), s.id, date).also { payDays[it.id] = it }

    /** Start and end of one day of a babysitting: its own times if set, else its week day's, else the span's part of that day. */
    fun dayTimes(s: Sybebex, day: PayDay): Pair<LocalDateTime, LocalDateTime> {
        val weekDay = s.weekDays.firstOrNull { it.number == day.date.weekDayKey }
        val start = day.start ?: weekDay?.let { day.date.atTime(LocalTime.parse(it.start)) } ?: maxOf(s.start, day.date.atStartOfDay())
        val end = day.end ?: weekDay?.let { day.date.atTime(LocalTime.parse(it.end)) } ?: minOf(s.end, day.date.plusDays(1).atStartOfDay())
        return start to end
    }

    /** Price of one day: nothing if it is off, a daily price as is, an hourly price times that day's hours. */
    fun dayPrice(s: Sybebex, day: PayDay): Int {
        if (!day.active) return 0
        val price = s.price ?: 0
        if (s.priceUnit == "day") return price
        val (start, end) = dayTimes(s, day)
        return (price * Duration.between(start, end).toMinutes().coerceAtLeast(0) / 60).toInt()
    }

    fun newSession(userId: Int): String {
        val token = java.util.UUID.randomUUID().toString()
        sessions[token] = userId
        return token
    }
}

object Dates {
    private val format: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun format(value: LocalDateTime?): String? = value?.format(format)

    /** Reads "yyyy-MM-dd HH:mm:ss", ISO date-times, plain dates or epoch seconds/milliseconds. */
    fun parse(text: String?): LocalDateTime? {
        val value = text?.trim()?.takeIf { it.isNotEmpty() && it != "null" } ?: return null
        value.toLongOrNull()?.let { number ->
            val instant = if (number > 100_000_000_000L) Instant.ofEpochMilli(number) else Instant.ofEpochSecond(number)
            return LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
        }
        val normalized = value.replace('T', ' ').removeSuffix("Z").substringBefore('+')
        return runCatching { LocalDateTime.parse(normalized, format) }.getOrNull()
            ?: runCatching { LocalDateTime.parse(normalized.replace(' ', 'T')) }.getOrNull()
            ?: runCatching { LocalDate.parse(normalized.take(10)).atStartOfDay() }.getOrNull()
    }
}
