/*
 * Talks to the home-card endpoints through the injected Ktor HttpClient and exposes them as a
 * ProfileStore. loadProfileById sends a GET with the id in the path and returns whatever
 * fetchResponseMessage makes of the response. saveProfile waits 200 ms, POSTs the given map,
 * decodes the reply into InfoListSerial<CardSerial> and converts it with toInfoList. The two
 * methods share only the client and keep no state, so they may be called in any order or at the
 * same time. The companion holds a JSON string that shows the list envelope used for home cards.
 */
package com.braredor.kmm.data.service.ktor

import app.serial.CardSerial
import app.serial.InfoListSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import app.convert.toInfoList
import app.convert.toPlaceSummary
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import kotlinx.coroutines.delay
import app.network.ProfileStore

/**
 * The only state is the client passed to the constructor. No result is cached, so each call to
 * either method issues one HTTP request, unless the coroutine is cancelled before the request
 * starts.
 */
class HomeCardRepositoryImpl(
    private val httpClient: HttpClient,
) : ProfileStore {

    /**
     * The return type is Any?, so callers must cast the result. Nothing is decoded or converted
     * here: the result is exactly what fetchResponseMessage yields. Exceptions thrown by the
     * request are not caught and reach the caller.
     */
    override suspend fun loadProfileById(id: Int): Any? {
        val httpResponse = httpClient.get {
            // The id is interpolated straight into the singular path. For example, 42 gives
            // "/home_card/42" and -5 gives "/home_card/-5", because no range check happens here.
            // The empty map gives the configurer no extra entries.
            url(PathBodyUrlConfigurer("/home_card/${id}", mapOf()))
        }
        return httpResponse.fetchResponseMessage()
    }

    /**
     * The map is handed over unchanged, keys and null values included, so any checking of profile
     * fields must happen before this call. Unlike loadProfileById, this method decodes the
     * response into a concrete type itself instead of passing it to fetchResponseMessage.
     */
    override suspend fun saveProfile(profilAd: Map<String, Any?>): Any? {
        // delay suspends the coroutine for 200 ms without blocking the thread. If the caller's
        // coroutine is cancelled during the wait, a CancellationException is thrown and no POST is
        // sent.
        delay(200)
        val httpResponse = httpClient.post {
            // The path is the plural "/home_cards", with no id in it, unlike the GET above. The
            // whole map goes to the configurer, so an empty map still produces a request.
            url(BodyUrlConfigurer("/home_cards", profilAd))
        }
        // body decodes the payload into InfoListSerial<CardSerial>. If the payload does not fit
        // that type, decoding throws and the exception leaves saveProfile uncaught. The decoded
        // list is then passed to toInfoList with an empty string and a lambda that calls
        // toPlaceSummary, and the converted value is returned.
        return httpResponse.body<InfoListSerial<CardSerial>>().toInfoList("") { toPlaceSummary() }
    }

    /**
     * The string has a top-level envelope with count, data, has_more, object and total_count. Each
     * element of data is a card with category, id, name, object, priority and template_id. Some
     * cards carry a nested user object, and one carries a nested users list with its own count,
     * data, has_more and total_count. In that nested list, count is 10 while total_count is 250
     * and has_more is true. At the top level, count and total_count are both 5 and has_more is
     * false.
     */
    companion object {
        // Sample home cards payload; not used by the requests above.
        private val sampleResponse =
                "{\n" +
                        "  \"count\": 5,\n" +
                        "  \"data\": [\n" +
                        "    {\n" +
                        "      \"background\": null,\n" +
                        "      \"category\": \"dynamic_content\",\n" +
                        "      \"cta_label\": \"Find a pelsavex\",\n" +
                        "      \"cta_url\": \"bbs://deeplink/community/referral\",\n" +
                        "      \"id\": 25878,\n" +
                        "      \"name\": \"need_pelsavex\",\n" +
                        "      \"object\": \"home_card\",\n" +
                        "      \"priority\": 9,\n" +
                        "      \"template_id\": 10,\n" +
                        "      \"text\": \"You have access to a limited set of sybebex offers. To view them all, you have to be referred by another member in the community.\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"category\": \"add_elderel\",\n" +
                        "      \"id\": 25866,\n" +
                        "      \"name\": \"add_elderel\",\n" +
                        "      \"object\": \"home_card\",\n" +
                        "      \"priority\": 3,\n" +
                        "      \"template_id\": 4,\n" +
                        "      \"user\": {\n" +
                        "        \"active\": true,\n" +
                        "        \"average_review_score\": null,\n" +
                        "        \"banned\": false,\n" +
                        "        \"birthday\": null,\n" +
                        "        \"cgu_accepted_at\": \"2021-08-26 08:49:36\",\n" +
                        "        \"country\": \"fr\",\n" +
                        "        \"created_at\": \"2021-03-31 16:22:54\",\n" +
                        "        \"current_address_id\": 2453,\n" +
                        "        \"current_picture_id\": 3617,\n" +
                        "        \"default_picture_url\": \"https://userpictures.example/1A86CF30-C9FA-41DE-A746-8A7399849871-1916-1629974973.png\",\n" +
                        "        \"description\": null,\n" +
                        "        \"education\": null,\n" +
                        "        \"email\": \"user1916@mail.example\",\n" +
                        "        \"email_accepted_at\": \"2021-08-26 08:49:36\",\n" +
                        "        \"facebook_friends_total_count\": null,\n" +
                        "        \"facebook_id\": null,\n" +
                        "        \"firebase_id\": \"FIREBASE_USER_ID_1\",\n" +
                        "        \"first_name\": \"Hh\",\n" +
                        "        \"gens_de_confiance_nb_referrers\": null,\n" +
                        "        \"gens_de_confiance_url\": null,\n" +
                        "        \"has_basic_data\": true,\n" +
                        "        \"home_cards_synced_at\": \"2021-08-26 08:49:40\",\n" +
                        "        \"id\": 1916,\n" +
                        "        \"is_banned\": false,\n" +
                        "        \"is_cgu_accepted\": true,\n" +
                        "        \"is_email_accepted\": true,\n" +
                        "        \"is_subscribed\": false,\n" +
                        "        \"is_telephone_verified\": true,\n" +
                        "        \"last_activity_at\": \"2021-08-26 11:39:00\",\n" +
                        "        \"last_name\": \"Hhh\",\n" +
                        "        \"locale\": \"fr\",\n" +
                        "        \"object\": \"user\",\n" +
                        "        \"reviews_total_count\": 0,\n" +
                        "        \"stripe_customer_currency\": null,\n" +
                        "        \"stripe_customer_id\": null,\n" +
                        "        \"telephone\": \"+33600000001\",\n" +
                        "        \"telephone_verified\": true,\n" +
                        "        \"updated_at\": \"2021-08-26 11:39:00\"\n" +
                        "      },\n" +
                        "      \"user_id\": 1916\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"category\": \"add_elderel\",\n" +
                        "      \"id\": 25865,\n" +
                        "      \"name\": \"add_elderel\",\n" +
                        "      \"object\": \"home_card\",\n" +
                        "      \"priority\": 3,\n" +
                        "      \"template_id\": 4,\n" +
                        "      \"user\": {\n" +
                        "        \"active\": true,\n" +
                        "        \"average_review_score\": 5.0,\n" +
                        "        \"banned\": false,\n" +
                        "        \"birthday\": \"1992-09-23 00:00:00\",\n" +
                        "        \"cgu_accepted_at\": \"2020-11-04 11:44:17\",\n" +
                        "        \"country\": \"fr\",\n" +
                        "        \"created_at\": \"2020-11-04 11:42:32\",\n" +
                        "        \"current_address_id\": 2059,\n" +
                        "        \"current_picture_id\": 3627,\n" +
                        "        \"default_picture_url\": \"https://userpictures.example/2EE0097E-FE9E-4E10-8A06-BDCADA465DE7-1882-1632761328.png\",\n" +
                        "        \"description\": \"Maman de Léa, Tom & Noé ! Trois petits loups plein de vie et qui adorent les babysitters !! 🥰\",\n" +
                        "        \"education\": null,\n" +
                        "        \"email\": \"user1882@mail.example\",\n" +
                        "        \"email_accepted_at\": null,\n" +
                        "        \"facebook_friends_total_count\": null,\n" +
                        "        \"facebook_id\": null,\n" +
                        "        \"firebase_id\": \"FIREBASE_USER_ID_2\",\n" +
                        "        \"first_name\": \"Alice\",\n" +
                        "        \"gens_de_confiance_nb_referrers\": null,\n" +
                        "        \"gens_de_confiance_url\": null,\n" +
                        "        \"has_basic_data\": true,\n" +
                        "        \"home_cards_synced_at\": \"2020-11-04 11:44:31\",\n" +
                        "        \"id\": 1882,\n" +
                        "        \"is_banned\": false,\n" +
                        "        \"is_cgu_accepted\": true,\n" +
                        "        \"is_email_accepted\": false,\n" +
                        "        \"is_subscribed\": false,\n" +
                        "        \"is_telephone_verified\": true,\n" +
                        "        \"last_activity_at\": \"2022-07-13 09:31:42\",\n" +
                        "        \"last_name\": \"Example\",\n" +
                        "        \"locale\": \"fr\",\n" +
                        "        \"object\": \"user\",\n" +
                        "        \"reviews_total_count\": 3,\n" +
                        "        \"stripe_customer_currency\": \"eur\",\n" +
                        "        \"stripe_customer_id\": \"cus_PLACEHOLDER_1\",\n" +
                        "        \"telephone\": \"+33600000002\",\n" +
                        "        \"telephone_verified\": true,\n" +
                        "        \"updated_at\": \"2022-07-13 09:31:42\"\n" +
                        "      },\n" +
                        "      \"user_id\": 1882\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"category\": \"users_around\",\n" +
                        "      \"id\": 25989,\n" +
                        "      \"name\": \"users_around\",\n" +
                        "      \"object\": \"home_card\",\n" +
                        "      \"priority\": 4,\n" +
                        "      \"template_id\": 8,\n" +
                        "      \"users\": {\n" +
                        "        \"count\": 10,\n" +
                        "        \"data\": [\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/98f904b0-33ea-40d2-a393-f583fe3dc6a8-1986-1678360988.png\",\n" +
                        "            \"distance\": 31,\n" +
                        "            \"first_name\": \"Cxv\",\n" +
                        "            \"last_name\": \"Vcx\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://randomuser.me/api/portraits/thumb/men/53.jpg\",\n" +
                        "            \"distance\": 41,\n" +
                        "            \"first_name\": \"Paul\",\n" +
                        "            \"last_name\": \"Sample\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/e8d06d0d-1b1c-48bf-9148-bfa06e267a2c-1597-1569326021.png\",\n" +
                        "            \"distance\": 320,\n" +
                        "            \"first_name\": \"Ugjg\",\n" +
                        "            \"last_name\": \"Ffhhf\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/d4cd4d81-3881-45ea-a5d6-53c89d96c264-7-1533199841.png\",\n" +
                        "            \"distance\": 1013,\n" +
                        "            \"first_name\": \"dfsfddfs\",\n" +
                        "            \"last_name\": \"O\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/922290e1-9136-47ee-a76d-3d2a9d42978e-1661-1580305032.png\",\n" +
                        "            \"distance\": 1195,\n" +
                        "            \"first_name\": \"fdg\",\n" +
                        "            \"last_name\": \"fdg\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/289297d0-541c-4527-bbe7-397d74695380-101-1545988578.png\",\n" +
                        "            \"distance\": 1823,\n" +
                        "            \"first_name\": \"Marc\",\n" +
                        "            \"last_name\": \"Demo\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/E06D4C0E-7FFF-4517-B7FB-283AF5F6DD2D-571-0000001C09E3F2B3-1454-1554468771.png\",\n" +
                        "            \"distance\": 1969,\n" +
                        "            \"first_name\": \"Ff\",\n" +
                        "            \"last_name\": \"Mock\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/7755C6A5-7C13-4FFE-96D3-B0C09DC76C8C-10-1629129655.png\",\n" +
                        "            \"distance\": 2013,\n" +
                        "            \"first_name\": \"Ee\",\n" +
                        "            \"last_name\": \"Ee\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/79B0799B-C675-4E33-834D-6882C17809B6-1877-1602688641.png\",\n" +
                        "            \"distance\": 2013,\n" +
                        "            \"first_name\": \"Eric\",\n" +
                        "            \"last_name\": \"Mock\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"default_picture_url\": \"https://userpictures.example/6d2549eb-3924-44ae-94dd-e3c0b901ac6a-1318-1540809931.png\",\n" +
                        "            \"distance\": 2229,\n" +
                        "            \"first_name\": \"Rrrtt\",\n" +
                        "            \"last_name\": \"Fgdfdg\"\n" +
                        "          }\n" +
                        "        ],\n" +
                        "        \"has_more\": true,\n" +
                        "        \"total_count\": 250\n" +
                        "      }\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"category\": \"add_favorite\",\n" +
                        "      \"id\": 25990,\n" +
                        "      \"name\": \"add_favorite\",\n" +
                        "      \"object\": \"home_card\",\n" +
                        "      \"priority\": 5,\n" +
                        "      \"template_id\": 7,\n" +
                        "      \"user\": {\n" +
                        "        \"active\": true,\n" +
                        "        \"average_review_score\": 4.25,\n" +
                        "        \"banned\": false,\n" +
                        "        \"birthday\": \"1987-09-04 00:00:00\",\n" +
                        "        \"cgu_accepted_at\": \"2020-03-25 10:04:08\",\n" +
                        "        \"country\": \"fr\",\n" +
                        "        \"created_at\": \"2018-08-01 12:54:30\",\n" +
                        "        \"current_address_id\": 2518,\n" +
                        "        \"current_picture_id\": 3618,\n" +
                        "        \"default_picture_url\": \"https://userpictures.example/b19453b6-aaee-42df-a4b1-84c4e5802fee-2-1629984501.png\",\n" +
                        "        \"description\": \"Pole to help me with the best of them are in the only way is no one in a few of my son who has been a later flight is on Friday night so I'm going on a later date if you want to help me with the only way is no way is no way for a way for my son to help you with the information you need to the best I will be there at a later time on Friday and a few other a later date\",\n" +
                        "        \"education\": \"Jfjcjxjcjdjdjdjfjxjzuxuxjcufcicijcjxhxhxjxhxhxhchxhxhxhxhxh uxbxhzhxbx\\nProut\\n  Hhh\\nBdhdhdhd \\nChcndnfc\\n\\n\\n\\nBbbb\\nCfkdkdkdksisisisisi\\n\\nGfdj\\n\\n\\n\\n\\n\\n\\nJvjxjxjxuxhxhxhxjxccccvvvvvjcjcjcjxhxjxjxjxgxjdjdjd\\nChdjxjdjx\\nNfjcjdjdjdjdjdjzjzjsidifkfjckckckckcjcjfjfjfjfjxhfjdxjffikvcjjcvjjckckcnckckxkxkcckckckcjcjcjxjjjxjxxjcjcjcjxcccvvvv\\nCjcjxjdjxjxhxixuzhxhxuxuzizididididididudididudcjvnfnfjflfxudjdhxhhfjcjcjcnfjf\\nNcjcjdjdjdjdycjfjsyjshshsgdtsydudhdhdhdhdh\\n\\nBoop\",\n" +
                        "        \"email\": \"user2@mail.example\",\n" +
                        "        \"email_accepted_at\": \"2020-10-29 09:12:11\",\n" +
                        "        \"facebook_friends_total_count\": 220,\n" +
                        "        \"facebook_id\": \"FACEBOOK_USER_ID\",\n" +
                        "        \"firebase_id\": \"FIREBASE_USER_ID_3\",\n" +
                        "        \"first_name\": \"Bob\",\n" +
                        "        \"gens_de_confiance_nb_referrers\": 7,\n" +
                        "        \"gens_de_confiance_url\": \"https://gensdeconfiance.fr/m/000000000000\",\n" +
                        "        \"has_basic_data\": true,\n" +
                        "        \"home_cards_synced_at\": \"2018-08-01 12:54:51\",\n" +
                        "        \"id\": 2,\n" +
                        "        \"is_banned\": false,\n" +
                        "        \"is_cgu_accepted\": true,\n" +
                        "        \"is_email_accepted\": true,\n" +
                        "        \"is_subscribed\": true,\n" +
                        "        \"is_telephone_verified\": true,\n" +
                        "        \"last_activity_at\": \"2023-03-29 15:15:27\",\n" +
                        "        \"last_name\": \"X\",\n" +
                        "        \"locale\": \"en\",\n" +
                        "        \"object\": \"user\",\n" +
                        "        \"reviews_total_count\": 8,\n" +
                        "        \"stripe_customer_currency\": \"eur\",\n" +
                        "        \"stripe_customer_id\": \"cus_PLACEHOLDER_2\",\n" +
                        "        \"telephone\": \"+33600000003\",\n" +
                        "        \"telephone_verified\": true,\n" +
                        "        \"updated_at\": \"2023-03-29 15:15:27\"\n" +
                        "      },\n" +
                        "      \"user_id\": 2\n" +
                        "    }\n" +
                        "  ],\n" +
                        "  \"has_more\": false,\n" +
                        "  \"object\": \"list\",\n" +
                        "  \"total_count\": 5\n" +
                        "}\n"
    }
}
