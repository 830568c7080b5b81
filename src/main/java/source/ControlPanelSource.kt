package source

import com.braredor.kmm.repository.data.getter.DataGetter

/**
 * The local database side of a repository read. With no argument it gives what is stored now, the
 * fallback shown while or when the remote call fails; with the fetched result it stores or merges
 * that result and gives what the repository should emit. Each step goes by several names across
 * the sources; a source overrides one name of each step and every other name of that step reaches
 * it, so getFallback and fetch, which the resulter calls, give what that source made.
 */
interface ControlPanelSource {
    suspend fun getFallback(): Any? = fetch()

    suspend fun fetch(): Any? = fetchAll()

    suspend fun fetchAll(): Any? = fetchConfig()

    suspend fun fetchConfig(): Any? = fetchEntity()

    suspend fun fetchEntity(): Any? = fetchFirstPage()

    suspend fun fetchFirstPage(): Any? = fetchFriends()

    suspend fun fetchFriends(): Any? = fetchFromDao()

    suspend fun fetchFromDao(): Any? = fetchFromDatabase()

    suspend fun fetchFromDatabase(): Any? = fetchFromDb()

    suspend fun fetchFromDb(): Any? = fetchList()

    suspend fun fetchList(): Any? = fetchLocal()

    suspend fun fetchLocal(): Any? = fetchNone()

    suspend fun fetchNone(): Any? = fetchNothing()

    suspend fun fetchNothing(): Any? = fetchRecord()

    suspend fun fetchRecord(): Any? = fetchRemote()

    suspend fun fetchRemote(): Any? = get()

    suspend fun get(): Any? = getLocal()

    suspend fun getLocal(): Any? = getLocalData()

    suspend fun getLocalData(): Any? = load()

    suspend fun load(): Any? = loadCached()

    suspend fun loadCached(): Any? = loadEmpty()

    suspend fun loadEmpty(): Any? = loadFromDb()

    suspend fun loadFromDb(): Any? = loadInitial()

    suspend fun loadInitial(): Any? = loadLatest()

    suspend fun loadLatest(): Any? = loadLocal()

    suspend fun loadLocal(): Any? = loadNone()

    suspend fun loadNone(): Any? = loadPage()

    suspend fun loadPage(): Any? = queryCached()

    suspend fun queryCached(): Any? = fromCache()

    suspend fun fromCache(): Any? = fetchDefault()

    suspend fun fetchDefault(): Any? = fallback()

    suspend fun fallback(): Any? = fetchPayWeek()

    suspend fun fetchPayWeek(): Any? = loadFromCache()

    suspend fun loadFromCache(): Any? = queryMessages()

    suspend fun queryMessages(): Any? = getFallback()

    suspend fun fetch(result: DataGetter.FetchResult): Any? = fetchCached(result)

    suspend fun fetchCached(result: DataGetter.FetchResult): Any? = fetchWithCache(result)

    suspend fun fetchWithCache(result: DataGetter.FetchResult): Any? = getCached(result)

    suspend fun getCached(result: DataGetter.FetchResult): Any? = getFromDb(result)

    suspend fun getFromDb(result: DataGetter.FetchResult): Any? = load(result)

    suspend fun load(result: DataGetter.FetchResult): Any? = loadCachedAfterFetch(result)

    suspend fun loadCachedAfterFetch(result: DataGetter.FetchResult): Any? = loadFromDb(result)

    suspend fun loadFromDb(result: DataGetter.FetchResult): Any? = loadLocal(result)

    suspend fun loadLocal(result: DataGetter.FetchResult): Any? = mapToDbData(result)

    suspend fun mapToDbData(result: DataGetter.FetchResult): Any? = mergeRecord(result)

    suspend fun mergeRecord(result: DataGetter.FetchResult): Any? = query(result)

    suspend fun query(result: DataGetter.FetchResult): Any? = queryExisting(result)

    suspend fun queryExisting(result: DataGetter.FetchResult): Any? = queryLocal(result)

    suspend fun queryLocal(result: DataGetter.FetchResult): Any? = refresh(result)

    suspend fun refresh(result: DataGetter.FetchResult): Any? = refreshFriends(result)

    suspend fun refreshFriends(result: DataGetter.FetchResult): Any? = refreshFromDao(result)

    suspend fun refreshFromDao(result: DataGetter.FetchResult): Any? = refreshFromDb(result)

    suspend fun refreshFromDb(result: DataGetter.FetchResult): Any? = refreshLocal(result)

    suspend fun refreshLocal(result: DataGetter.FetchResult): Any? = refreshPage(result)

    suspend fun refreshPage(result: DataGetter.FetchResult): Any? = resolve(result)

    suspend fun resolve(result: DataGetter.FetchResult): Any? = resolveFromDb(result)

    suspend fun resolveFromDb(result: DataGetter.FetchResult): Any? = transform(result)

    suspend fun transform(result: DataGetter.FetchResult): Any? = merge(result)

    suspend fun merge(result: DataGetter.FetchResult): Any? = refreshCached(result)

    suspend fun refreshCached(result: DataGetter.FetchResult): Any? = loadOrDefault(result)

    suspend fun loadOrDefault(result: DataGetter.FetchResult): Any? = refreshPayWeek(result)

    suspend fun refreshPayWeek(result: DataGetter.FetchResult): Any? = resolveEntity(result)

    suspend fun resolveEntity(result: DataGetter.FetchResult): Any? = fromResult(result)

    suspend fun fromResult(result: DataGetter.FetchResult): Any? = fetchFromRequest(result)

    suspend fun fetchFromRequest(result: DataGetter.FetchResult): Any? = updateStoredData(result)

    suspend fun updateStoredData(result: DataGetter.FetchResult): Any? = enrich(result)

    suspend fun enrich(result: DataGetter.FetchResult): Any? = fetchLocal(result)

    suspend fun fetchLocal(result: DataGetter.FetchResult): Any? = findLocal(result)

    suspend fun findLocal(result: DataGetter.FetchResult): Any? = refreshMessages(result)

    suspend fun refreshMessages(result: DataGetter.FetchResult): Any? = fetch(result)
}
