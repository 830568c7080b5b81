// Stand-in for the app's HTTP API (the backend that can't be had here): money and home cards -
// /payment_intent (sybebex, subscription, free, by id, cancel), /charge/cash, /pay_day, /credit_card, /bank_account,
// /discounts, /promo_code/{id}/apply, /subscription, /subscription/plans, /subscription/{id}/cancel
// and /home_card(s). Card payments stay unpaid and users unsubscribed: only BackendStub.setPaymentPaid and
// setSubscribed (test-only calls) change that; a free intent (nothing left to pay) is settled by /payment_intent/free.
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The plan catalogue that /subscription/plans lists and /payment_intent/subscription sells. */
fun seedPlans(store: Store) {
    listOf(Triple("plan_monthly", 1, 1290), Triple("plan_quarterly", 3, 2990), Triple("plan_yearly", 12, 8990)).forEach { (stripeId, months, amount) ->
        val plan = Plan(store.newId(), stripeId, "month", months, amount, "eur")
        store.plans[plan.id] = plan
    }
}

private fun Req.newPaymentIntent(): PaymentIntent {
    val id = store.newId()
    val intent = PaymentIntent(id, me.id, "pi_${id}_secret_${java.util.UUID.randomUUID().toString().replace("-", "")}")
    intent.updatedAt = store.now()
    store.paymentIntents[id] = intent
    return intent
}

private fun Req.ownPaymentIntent(id: Int) = store.paymentIntents[id]?.takeIf { it.userId == me.id } ?: throw notFound("not_found")

/** Applies the promo code named in "code" to [intent]: its amount off, or its percent of the amount. */
private fun Req.applyCode(intent: PaymentIntent) {
    val code = str("code")?.takeIf { it.isNotBlank() } ?: return
    val promo = store.promoCodes[code] ?: throw notFound("promo_code.not_found")
    intent.discountCode = promo.code
    intent.reduction = minOf(intent.amount, promo.amountOff ?: ((promo.percentOff ?: 0.0) * intent.amount / 100).toInt())
}

/** A pay day's time as the app sends it ("1030", "10:30") on that day, or a full date-time. */
private fun dayTime(day: PayDay, text: String) = text.replace(":", "").takeIf { it.length == 4 && it.all(Char::isDigit) }
    ?.let { day.date.atTime(it.take(2).toInt(), it.takeLast(2).toInt()) } ?: Dates.parse(text)

private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
    val d = c.digitToInt() * if (i % 2 == 1) 2 else 1
    if (d > 9) d - 9 else d
}.sum() % 10 == 0

private fun Req.saveCard(): JsonObject {
    val number = need("number").filter { it.isDigit() }
    if (number.length < 12 || !luhn(number)) throw badRequest("payment.incorrect_number", "number")
    val month = need("exp_month").padStart(2, '0')
    val year = need("exp_year").let { if (it.length == 2) "20$it" else it }
    val expiry = java.time.YearMonth.of(year.toInt(), month.toInt())
    if (expiry.isBefore(java.time.YearMonth.from(store.now()))) throw badRequest("payment.expired_card")
    if (need("cvc").length !in 3..4) throw badRequest("payment.incorrect_cvc", "cvc")
    val brand = when (number.first()) { '4' -> "visa"; '5', '2' -> "mastercard"; '3' -> "amex"; else -> "unknown" }
    store.creditCards.values.removeIf { it.userId == me.id }
    val card = CreditCard(store.newId(), me.id, str("name"), brand, number.takeLast(4), month, year)
    store.creditCards[card.id] = card
    return view().creditCard(card)
}

private fun Req.discounts(): List<Pair<PromoCode, Boolean>> = store.appliedPromoCodes[me.id].orEmpty().mapNotNull { code ->
    store.promoCodes[code]?.let { promo -> promo to store.paymentIntents.values.any { it.userId == me.id && it.discountCode == code && it.status == "succeeded" } }
}

private fun Req.card(category: String, priority: Int, template: Int, target: User? = null, users: JsonObject? = null): JsonObject? {
    val card = store.homeCards.firstOrNull { it.userId == me.id && it.category == category && it.targetUserId == target?.id }
        ?: HomeCard(store.newId(), me.id, category, target?.id).also { store.homeCards += it }
    if (card.dismissed) return null
    return buildJsonObject {
        put("id", card.id)
        put("category", category)
        put("name", category)
        put("object", "home_card")
        put("priority_card", priority)
        put("priority_category", priority)
        put("template_id", template)
        put("background", null)
        put("cta_label", null)
        put("cta_url", null)
        put("text", null)
        target?.let { put("user", view().user(it)) }
        put("user_id", target?.id)
        users?.let { put("user_arounds", it) }
    }
}

fun paymentRoutes(r: Routes) {
    r.on("POST", "/payment_intent/sybebex") {
        val s = ownSybebex(int("sybebex_id") ?: throw badRequest("required_fields", "sybebex_id"))
        if (store.babysitterOf(s) == null) throw badRequest("sybebex_not_booked")
        if (s.start.isAfter(store.now())) throw badRequest("pay_day.need_to_be_booked")
        val open = store.paymentIntents.values.lastOrNull { it.sybebexId == s.id && it.status != "succeeded" && it.status != "canceled" }
        val intent = open ?: newPaymentIntent().also { it.sybebexId = s.id }
        val days = store.daysOf(s, store.now()).map { store.payDay(s, it) }.filter { it.paidByIntentId == null }
        if (days.isEmpty()) throw badRequest("sybebex_already_paid")
        intent.payDayIds = days.map { it.id }
        intent.amount = days.sumOf { store.dayPrice(s, it) }
        intent.creditCardId = store.creditCards.values.lastOrNull { it.userId == me.id }?.id
        view().paymentIntent(intent, expand)
    }

    r.on("POST", "/payment_intent/subscription") {
        val plan = store.plans.values.firstOrNull { it.stripeId == str("plan_stripe_id") } ?: throw notFound("no_plan_found_for_stripe_id")
        if (me.subscribed) throw badRequest("subscription.already_exists")
        val subscription = store.subscriptionOf(me.id)?.takeIf { it.status == "incomplete" && it.planId == plan.id }
            ?: Subscription(store.newId(), me.id, plan.id).also { store.subscriptions[it.id] = it }
        val intent = subscription.paymentIntentId?.let { store.paymentIntents[it] } ?: newPaymentIntent()
        intent.subscriptionId = subscription.id
        intent.amount = plan.amount
        intent.creditCardId = store.creditCards.values.lastOrNull { it.userId == me.id }?.id
        applyCode(intent)
        subscription.paymentIntentId = intent.id
        view().paymentIntent(intent, expand)
    }

    r.on("POST", "/payment_intent/free") {
        val intent = ownPaymentIntent(int("payment_intent_id") ?: throw badRequest("required_fields", "payment_intent_id"))
        if (intent.amount - intent.reduction > 0) throw badRequest("invalid_payment_condition")
        // nothing is left to pay: the intent is settled, with the pay days that it covers
        intent.status = "succeeded"
        intent.updatedAt = store.now()
        intent.payDayIds.forEach { store.payDays[it]?.paidByIntentId = intent.id }
        view().paymentIntent(intent, expand)
    }

    r.on("GET", "/payment_intent/{id}") { (id) -> view().paymentIntent(ownPaymentIntent(id.toInt()), expand) }

    r.on("PUT|PATCH", "/payment_intent/{id}") { (id) ->
        val intent = ownPaymentIntent(id.toInt())
        if (intent.status == "succeeded") throw badRequest("payment_intent.immutable_status")
        val s = intent.sybebexId?.let { store.sybebexes[it] }
        if (has("pay_days_ids") && s != null) {
            val days = ids("pay_days_ids").mapNotNull { store.payDays[it] }.filter { it.sybebexId == s.id && it.paidByIntentId == null }
            intent.payDayIds = days.map { it.id }
            intent.amount = days.sumOf { store.dayPrice(s, it) }
        } else if (has("amount")) {
            intent.amount = int("amount")!!
        }
        str("credit_card_id")?.takeIf { it.isNotEmpty() }?.let { cardId ->
            intent.creditCardId = store.creditCards[cardId.toIntOrNull()]?.takeIf { it.userId == me.id }?.id ?: throw notFound("credit_card.not_found")
        }
        if (has("code")) applyCode(intent) else intent.reduction = minOf(intent.reduction, intent.amount)
        intent.updatedAt = store.now()
        view().paymentIntent(intent, expand)
    }

    r.on("PATCH|PUT|POST", "/pay_day/{id}") { (id) ->
        val day = store.payDays[id.toInt()] ?: throw notFound("not_found")
        val s = sybebexById(day.sybebexId)
        if (s.parentId != me.id) throw forbidden("access_required")
        if (day.paidByIntentId != null) throw badRequest("sybebex_already_paid")
        bool("is_active")?.let { day.active = it }
        val start = str("local_start_time")?.let { dayTime(day, it) }
        val end = str("local_end_time")?.let { dayTime(day, it) }
        if (start != null && end != null && !end.isAfter(start)) throw badRequest("end_time_lower_than_start_time")
        start?.let { day.start = it }
        end?.let { day.end = it }
        view().payDay(day, s)
    }

    // A parent's cash payment of a booked babysitting's unpaid days up to now; a weekly one is paid by card only.
    r.on("POST", "/charge/cash") {
        val s = ownSybebex(int("sybebex_id") ?: throw badRequest("required_fields", "sybebex_id"))
        if (s.categoryId == 2) throw badRequest("recurrent_sybebex_not_by_cash")
        if (store.babysitterOf(s) == null) throw badRequest("sybebex_not_booked")
        val days = store.daysOf(s, store.now()).map { store.payDay(s, it) }.filter { it.paidByIntentId == null }
        if (days.isEmpty()) throw badRequest("sybebex_already_paid")
        val charge = Charge(store.newId(), me.id, s.id, int("amount") ?: throw badRequest("required_fields", "amount"), need("currency"), true, days.map { it.id })
        charge.createdAt = store.now()
        store.charges[charge.id] = charge
        days.forEach { it.paidByIntentId = charge.id }
        view().charge(charge, s, days)
    }

    // Stripe's id of an intent is its client secret's part before "_secret_".
    r.on("POST", "/payment_intent/{id}/cancel") { (id) ->
        val intent = ownPaymentIntent(id.toInt())
        if (need("stripe_id") != intent.clientSecret.substringBefore("_secret_")) throw notFound("not_found")
        if (intent.status == "succeeded") throw badRequest("payment_intent.immutable_status")
        if (intent.status == "canceled") throw badRequest("already_canceled")
        intent.status = "canceled"
        intent.updatedAt = store.now()
        view().paymentIntent(intent, expand)
    }

    r.on(null, "/credit_card") {
        if (has("number")) saveCard()
        else view().creditCard(store.creditCards.values.lastOrNull { it.userId == me.id } ?: throw notFound("credit_card.not_found"))
    }

    r.on(null, "/credit_card/{id}") { (id) ->
        store.creditCards[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("credit_card.not_found")
        if (has("number")) saveCard()
        else {
            store.creditCards.remove(id.toInt())
            BackendStub.message("deleted")
        }
    }

    r.on("POST", "/bank_account") {
        val number = need("account_number").filter { it.isLetterOrDigit() }
        if (number.length < 8) throw badRequest("account_number_invalid", "account_number")
        store.bankAccounts.values.removeIf { it.userId == me.id }
        val account = BankAccount(store.newId(), me.id, number.takeLast(4), str("currency") ?: "eur", str("country"), null)
        store.bankAccounts[account.id] = account
        view().bankAccount(account)
    }

    r.on("GET|PATCH", "/bank_account") {
        view().bankAccount(store.bankAccounts.values.lastOrNull { it.userId == me.id } ?: throw notFound("bank_account.not_found"))
    }

    r.on("PUT|DELETE", "/bank_account/{id}") { (id) ->
        store.bankAccounts[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("bank_account.not_found")
        store.bankAccounts.remove(id.toInt())
        BackendStub.message("deleted")
    }

    r.on("GET", "/discounts") {
        val view = view()
        if (has("type")) {
            val (promo, used) = discounts().firstOrNull { it.first.type == str("type") } ?: throw notFound("promo_code.not_found")
            view.discount(promo, used)
        } else {
            val types = str("types")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
            val list = discounts().filter { types == null || it.first.type in types }
            envelope(list.map { view.discount(it.first, it.second) })
        }
    }

    r.on("POST", "/promo_code/{id}/apply") { (code) ->
        val promo = store.promoCodes[code] ?: throw notFound("promo_code.not_found")
        val applied = store.appliedPromoCodes.getOrPut(me.id) { mutableListOf() }
        if (promo.code in applied) throw badRequest("promo_code.max_redemptions_per_user_reached")
        applied += promo.code
        val view = view()
        envelope(discounts().map { view.discount(it.first, it.second) })
    }

    r.on("GET", "/subscription/plans", auth = false) {
        val view = View(store, user)
        envelope(store.plans.values.map { view.plan(it) })
    }

    r.on("GET", "/subscription") {
        view().subscription(store.subscriptionOf(me.id) ?: throw notFound("subscription.not_found"), expand)
    }

    r.on("POST|PUT", "/subscription/{id}/cancel") { (id) ->
        val subscription = store.subscriptions[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("subscription.not_found")
        if (subscription.status == "canceled") throw badRequest("already_canceled")
        if (subscription.status != "active") throw badRequest("subscription.not_active")
        subscription.status = "canceled"
        subscription.endedAt = subscription.periodEnd ?: store.now()
        view().subscription(subscription, expand)
    }

    r.on("GET|POST", "/home_cards") {
        val view = view()
        val cards = mutableListOf<JsonObject?>()
        if (me.role == "parent" && store.creditCards.values.none { it.userId == me.id }) cards += card("add_credit_card", 1, 1)
        if (me.role == "babysitter" && store.bankAccounts.values.none { it.userId == me.id }) cards += card("add_iban", 1, 2)
        store.godships.filter { it.godparentId == me.id && it.status == "pending" }.mapNotNull { store.user(it.godchildId) }
            .forEach { cards += card("add_elderel", 3, 4, it) }
        store.suggestedFavorites(me).mapNotNull { store.user(it) }.forEach { cards += card("add_favorite", 5, 7, it) }
        val myPlace = store.addresses[me.currentAddressId]?.place
        if (myPlace != null) {
            val around = store.users.values.filter { !it.deleted && it.id != me.id }
                .mapNotNull { u -> store.addresses[u.currentAddressId]?.place?.let { u to view.distanceKm(it, myPlace) } }
                .filter { it.second <= 50 }
                .sortedBy { it.second }
            if (around.isNotEmpty()) cards += card("users_around", 4, 8, users = envelope(around.take(10).map { (u, distance) ->
                buildJsonObject {
                    put("distance", distance)
                    put("picture_id", u.currentPictureId)
                    put("first_name", u.firstName.orEmpty())
                    put("last_name", u.lastName.orEmpty())
                    put("default_picture_url", store.pictures[u.currentPictureId]?.url)
                }
            }, around.size, around.size > 10))
        }
        page(cards.filterNotNull().sortedBy { it["priority_card"].toString().toInt() }, { it["id"].toString().toInt() }, { it })
    }

    r.on("GET|DELETE|PUT", "/home_card/{id}") { (id) ->
        val card = store.homeCards.firstOrNull { it.id == id.toIntOrNull() && it.userId == me.id } ?: throw notFound("not_found")
        card.dismissed = true
        BackendStub.message("dismissed")
    }
}
