/*
 * Defines a record for one country (two-letter code, display name, dial prefix, flag text,
 * three-letter currency code) and a fixed catalog of these records held in the companion object.
 * The catalog is built once, when the companion is first touched, and is never changed afterwards,
 * so there is no mutable shared state. Callers either take the whole list or ask a named helper
 * for a single entry, and every helper finds its entry by scanning the list for an exact code
 * match. Each helper asserts that the match exists, so removing or renaming an entry those helpers
 * rely on compiles fine but throws when that helper is called.
 */
package country

/**
 * Being a data class, equals, hashCode, toString and copy are generated from all five constructor
 * properties, so two entries are equal only when code, name, dial code, flag and currency all
 * match. The lookup helpers key only on code, because the other fields repeat across entries: "+1"
 * appears for Canada, the United States and many Caribbean entries, and "EUR" for dozens.
 */
data class Country(
    val code: String, // e.g., "US", "FR"
    val name: String, // e.g., "United States", "France"
    val dialCode: String, // e.g., "+1", "+33"
    val flag: String, // Emoji flag e.g., "🇺🇸", "🇫🇷"
    val currency: String // e.g., "USD", "EUR"
) {
    companion object {
        // Hardcoded list of countries
        val countries = listOf(
            Country("AD", "Andorra", "+376", "\ud83c\udde6\ud83c\udde9", "EUR"),
            Country("AE", "United Arab Emirates", "+971", "\ud83c\udde6\ud83c\uddea", "AED"),
            Country("AF", "Afghanistan", "+93", "\ud83c\udde6\ud83c\uddeb", "AFN"),
            Country("AG", "Antigua and Barbuda", "+1", "\ud83c\udde6\ud83c\uddec", "XCD"),
            Country("AI", "Anguilla", "+1", "\ud83c\udde6\ud83c\uddee", "XCD"),
            Country("AL", "Albania", "+355", "\ud83c\udde6\ud83c\uddf1", "ALL"),
            Country("AM", "Armenia", "+374", "\ud83c\udde6\ud83c\uddf2", "AMD"),
            Country("AO", "Angola", "+244", "\ud83c\udde6\ud83c\uddf4", "AOA"),
            Country("AQ", "Antarctica", "+672", "\ud83c\udde6\ud83c\uddf6", "USD"),
            Country("AR", "Argentina", "+54", "\ud83c\udde6\ud83c\uddf7", "ARS"),
            Country("AS", "American Samoa", "+1", "\ud83c\udde6\ud83c\uddf8", "USD"),
            Country("AT", "Austria", "+43", "\ud83c\udde6\ud83c\uddf9", "EUR"),
            Country("AU", "Australia", "+61", "\ud83c\udde6\ud83c\uddfa", "AUD"),
            Country("AW", "Aruba", "+297", "\ud83c\udde6\ud83c\uddfc", "AWG"),
            Country("AX", "Aland Islands", "+358", "\ud83c\udde6\ud83c\uddfd", "EUR"),
            Country("AZ", "Azerbaijan", "+994", "\ud83c\udde6\ud83c\uddff", "AZN"),
            Country("BA", "Bosnia and Herzegovina", "+387", "\ud83c\udde7\ud83c\udde6", "BAM"),
            Country("BB", "Barbados", "+1", "\ud83c\udde7\ud83c\udde7", "BBD"),
            Country("BD", "Bangladesh", "+880", "\ud83c\udde7\ud83c\udde9", "BDT"),
            Country("BE", "Belgium", "+32", "\ud83c\udde7\ud83c\uddea", "EUR"),
            Country("BF", "Burkina Faso", "+226", "\ud83c\udde7\ud83c\uddeb", "XOF"),
            Country("BG", "Bulgaria", "+359", "\ud83c\udde7\ud83c\uddec", "BGN"),
            Country("BH", "Bahrain", "+973", "\ud83c\udde7\ud83c\udded", "BHD"),
            Country("BI", "Burundi", "+257", "\ud83c\udde7\ud83c\uddee", "BIF"),
            Country("BJ", "Benin", "+229", "\ud83c\udde7\ud83c\uddef", "XOF"),
            Country("BL", "Saint Barthelemy", "+590", "\ud83c\udde7\ud83c\uddf1", "EUR"),
            Country("BM", "Bermuda", "+1", "\ud83c\udde7\ud83c\uddf2", "BMD"),
            Country("BN", "Brunei Darussalam", "+673", "\ud83c\udde7\ud83c\uddf3", "BND"),
            Country("BO", "Bolivia, Plurinational State of", "+591", "\ud83c\udde7\ud83c\uddf4", "BOB"),
            Country("BQ", "Bonaire", "+599", "\ud83c\udde7\ud83c\uddf6", "USD"),
            Country("BR", "Brazil", "+55", "\ud83c\udde7\ud83c\uddf7", "BRL"),
            Country("BS", "Bahamas", "+1", "\ud83c\udde7\ud83c\uddf8", "BSD"),
            Country("BT", "Bhutan", "+975", "\ud83c\udde7\ud83c\uddf9", "BTN"),
            Country("BW", "Botswana", "+267", "\ud83c\udde7\ud83c\uddfc", "BWP"),
            Country("BY", "Belarus", "+375", "\ud83c\udde7\ud83c\uddfe", "BYR"),
            Country("BZ", "Belize", "+501", "\ud83c\udde7\ud83c\uddff", "BZD"),
            Country("CA", "Canada", "+1", "\ud83c\udde8\ud83c\udde6", "CAD"),
            Country("CC", "Cocos (Keeling) Islands", "+61", "\ud83c\udde8\ud83c\udde8", "AUD"),
            Country("CD", "Congo, The Democratic Republic of the", "+243", "\ud83c\udde8\ud83c\udde9", "CDF"),
            Country("CF", "Central African Republic", "+236", "\ud83c\udde8\ud83c\uddeb", "XAF"),
            Country("CG", "Congo", "+242", "\ud83c\udde8\ud83c\uddec", "XAF"),
            Country("CH", "Switzerland", "+41", "\ud83c\udde8\ud83c\udded", "CHF"),
            Country("CI", "Ivory Coast", "+225", "\ud83c\udde8\ud83c\uddee", "XOF"),
            Country("CK", "Cook Islands", "+682", "\ud83c\udde8\ud83c\uddf0", "NZD"),
            Country("CL", "Chile", "+56", "\ud83c\udde8\ud83c\uddf1", "CLP"),
            Country("CM", "Cameroon", "+237", "\ud83c\udde8\ud83c\uddf2", "XAF"),
            Country("CN", "China", "+86", "\ud83c\udde8\ud83c\uddf3", "CNY"),
            Country("CO", "Colombia", "+57", "\ud83c\udde8\ud83c\uddf4", "COP"),
            Country("CR", "Costa Rica", "+506", "\ud83c\udde8\ud83c\uddf7", "CRC"),
            Country("CU", "Cuba", "+53", "\ud83c\udde8\ud83c\uddfa", "CUP"),
            Country("CV", "Cape Verde", "+238", "\ud83c\udde8\ud83c\uddfb", "CVE"),
            Country("CW", "Curacao", "+599", "\ud83c\udde8\ud83c\uddfc", "ANG"),
            Country("CX", "Christmas Island", "+61", "\ud83c\udde8\ud83c\uddfd", "AUD"),
            Country("CY", "Cyprus", "+357", "\ud83c\udde8\ud83c\uddfe", "EUR"),
            Country("CZ", "Czech Republic", "+420", "\ud83c\udde8\ud83c\uddff", "CZK"),
            Country("DE", "Germany", "+49", "\ud83c\udde9\ud83c\uddea", "EUR"),
            Country("DJ", "Djibouti", "+253", "\ud83c\udde9\ud83c\uddef", "DJF"),
            Country("DK", "Denmark", "+45", "\ud83c\udde9\ud83c\uddf0", "DKK"),
            Country("DM", "Dominica", "+1", "\ud83c\udde9\ud83c\uddf2", "XCD"),
            Country("DO", "Dominican Republic", "+1", "\ud83c\udde9\ud83c\uddf4", "DOP"),
            Country("DZ", "Algeria", "+213", "\ud83c\udde9\ud83c\uddff", "DZD"),
            Country("EC", "Ecuador", "+593", "\ud83c\uddea\ud83c\udde8", "USD"),
            Country("EE", "Estonia", "+372", "\ud83c\uddea\ud83c\uddea", "EUR"),
            Country("EG", "Egypt", "+20", "\ud83c\uddea\ud83c\uddec", "EGP"),
            Country("EH", "Western Sahara", "+212", "\ud83c\uddea\ud83c\udded", "MAD"),
            Country("ER", "Eritrea", "+291", "\ud83c\uddea\ud83c\uddf7", "ERN"),
            Country("ES", "Spain", "+34", "\ud83c\uddea\ud83c\uddf8", "EUR"),
            Country("ET", "Ethiopia", "+251", "\ud83c\uddea\ud83c\uddf9", "ETB"),
            Country("FI", "Finland", "+358", "\ud83c\uddeb\ud83c\uddee", "EUR"),
            Country("FJ", "Fiji", "+679", "\ud83c\uddeb\ud83c\uddef", "FJD"),
            Country("FK", "Falkland Islands (Malvinas)", "+500", "\ud83c\uddeb\ud83c\uddf0", "FKP"),
            Country("FM", "Micronesia, Federated States of", "+691", "\ud83c\uddeb\ud83c\uddf2", "USD"),
            Country("FO", "Faroe Islands", "+298", "\ud83c\uddeb\ud83c\uddf4", "DKK"),
            Country("FR", "France", "+33", "\ud83c\uddeb\ud83c\uddf7", "EUR"),
            Country("GA", "Gabon", "+241", "\ud83c\uddec\ud83c\udde6", "XAF"),
            Country("GB", "United Kingdom", "+44", "\ud83c\uddec\ud83c\udde7", "GBP"),
            Country("GD", "Grenada", "+1", "\ud83c\uddec\ud83c\udde9", "XCD"),
            Country("GE", "Georgia", "+995", "\ud83c\uddec\ud83c\uddea", "GEL"),
            Country("GF", "French Guiana", "+594", "\ud83c\uddec\ud83c\uddeb", "EUR"),
            Country("GG", "Guernsey", "+44", "\ud83c\uddec\ud83c\uddec", "GGP"),
            Country("GH", "Ghana", "+233", "\ud83c\uddec\ud83c\udded", "GHS"),
            Country("GI", "Gibraltar", "+350", "\ud83c\uddec\ud83c\uddee", "GIP"),
            Country("GL", "Greenland", "+299", "\ud83c\uddec\ud83c\uddf1", "DKK"),
            Country("GM", "Gambia", "+220", "\ud83c\uddec\ud83c\uddf2", "GMD"),
            Country("GN", "Guinea", "+224", "\ud83c\uddec\ud83c\uddf3", "GNF"),
            Country("GP", "Guadeloupe", "+590", "\ud83c\uddec\ud83c\uddf5", "EUR"),
            Country("GQ", "Equatorial Guinea", "+240", "\ud83c\uddec\ud83c\uddf6", "XAF"),
            Country("GR", "Greece", "+30", "\ud83c\uddec\ud83c\uddf7", "EUR"),
            Country("GS", "South Georgia and the South Sandwich Islands", "+500", "\ud83c\uddec\ud83c\uddf8", "GBP"),
            Country("GT", "Guatemala", "+502", "\ud83c\uddec\ud83c\uddf9", "GTQ"),
            Country("GU", "Guam", "+1", "\ud83c\uddec\ud83c\uddfa", "USD"),
            Country("GW", "Guinea-Bissau", "+245", "\ud83c\uddec\ud83c\uddfc", "XOF"),
            Country("GY", "Guyana", "+595", "\ud83c\uddec\ud83c\uddfe", "GYD"),
            Country("HK", "Hong Kong", "+852", "\ud83c\udded\ud83c\uddf0", "HKD"),
            Country("HN", "Honduras", "+504", "\ud83c\udded\ud83c\uddf3", "HNL"),
            Country("HR", "Croatia", "+385", "\ud83c\udded\ud83c\uddf7", "HRK"),
            Country("HT", "Haiti", "+509", "\ud83c\udded\ud83c\uddf9", "HTG"),
            Country("HU", "Hungary", "+36", "\ud83c\udded\ud83c\uddfa", "HUF"),
            Country("ID", "Indonesia", "+62", "\ud83c\uddee\ud83c\udde9", "IDR"),
            Country("IE", "Ireland", "+353", "\ud83c\uddee\ud83c\uddea", "EUR"),
            Country("IL", "Israel", "+972", "\ud83c\uddee\ud83c\uddf1", "ILS"),
            Country("IM", "Isle of Man", "+44", "\ud83c\uddee\ud83c\uddf2", "GBP"),
            Country("IN", "India", "+91", "\ud83c\uddee\ud83c\uddf3", "INR"),
            Country("IO", "British Indian Ocean Territory", "+246", "\ud83c\uddee\ud83c\uddf4", "USD"),
            Country("IQ", "Iraq", "+964", "\ud83c\uddee\ud83c\uddf6", "IQD"),
            Country("IR", "Iran, Islamic Republic of", "+98", "\ud83c\uddee\ud83c\uddf7", "IRR"),
            Country("IS", "Iceland", "+354", "\ud83c\uddee\ud83c\uddf8", "ISK"),
            Country("IT", "Italy", "+39", "\ud83c\uddee\ud83c\uddf9", "EUR"),
            Country("JE", "Jersey", "+44", "\ud83c\uddef\ud83c\uddea", "JEP"),
            Country("JM", "Jamaica", "+1", "\ud83c\uddef\ud83c\uddf2", "JMD"),
            Country("JO", "Jordan", "+962", "\ud83c\uddef\ud83c\uddf4", "JOD"),
            Country("JP", "Japan", "+81", "\ud83c\uddef\ud83c\uddf5", "JPY"),
            Country("KE", "Kenya", "+254", "\ud83c\uddf0\ud83c\uddea", "KES"),
            Country("KG", "Kyrgyzstan", "+996", "\ud83c\uddf0\ud83c\uddec", "KGS"),
            Country("KH", "Cambodia", "+855", "\ud83c\uddf0\ud83c\udded", "KHR"),
            Country("KI", "Kiribati", "+686", "\ud83c\uddf0\ud83c\uddee", "AUD"),
            Country("KM", "Comoros", "+269", "\ud83c\uddf0\ud83c\uddf2", "KMF"),
            Country("KN", "Saint Kitts and Nevis", "+1", "\ud83c\uddf0\ud83c\uddf3", "XCD"),
            Country("KP", "North Korea", "+850", "\ud83c\uddf0\ud83c\uddf5", "KPW"),
            Country("KR", "South Korea", "+82", "\ud83c\uddf0\ud83c\uddf7", "KRW"),
            Country("KW", "Kuwait", "+965", "\ud83c\uddf0\ud83c\uddfc", "KWD"),
            Country("KY", "Cayman Islands", "+345", "\ud83c\uddf0\ud83c\uddfe", "KYD"),
            Country("KZ", "Kazakhstan", "+7", "\ud83c\uddf0\ud83c\uddff", "KZT"),
            Country("LA", "Lao People's Democratic Republic", "+856", "\ud83c\uddf1\ud83c\udde6", "LAK"),
            Country("LB", "Lebanon", "+961", "\ud83c\uddf1\ud83c\udde7", "LBP"),
            Country("LC", "Saint Lucia", "+1", "\ud83c\uddf1\ud83c\udde8", "XCD"),
            Country("LI", "Liechtenstein", "+423", "\ud83c\uddf1\ud83c\uddee", "CHF"),
            Country("LK", "Sri Lanka", "+94", "\ud83c\uddf1\ud83c\uddf0", "LKR"),
            Country("LR", "Liberia", "+231", "\ud83c\uddf1\ud83c\uddf7", "LRD"),
            Country("LS", "Lesotho", "+266", "\ud83c\uddf1\ud83c\uddf8", "LSL"),
            Country("LT", "Lithuania", "+370", "\ud83c\uddf1\ud83c\uddf9", "LTL"),
            Country("LU", "Luxembourg", "+352", "\ud83c\uddf1\ud83c\uddfa", "EUR"),
            Country("LV", "Latvia", "+371", "\ud83c\uddf1\ud83c\uddfb", "LVL"),
            Country("MA", "Morocco", "+212", "\ud83c\uddf2\ud83c\udde6", "MAD"),
            Country("MC", "Monaco", "+377", "\ud83c\uddf2\ud83c\udde8", "EUR"),
            Country("MD", "Moldova, Republic of", "+373", "\ud83c\uddf2\ud83c\udde9", "MDL"),
            Country("ME", "Montenegro", "+382", "\ud83c\uddf2\ud83c\uddea", "EUR"),
            Country("MF", "Saint Martin", "+590", "\ud83c\uddf2\ud83c\uddeb", "EUR"),
            Country("MG", "Madagascar", "+261", "\ud83c\uddf2\ud83c\uddec", "MGA"),
            Country("MH", "Marshall Islands", "+692", "\ud83c\uddf2\ud83c\udded", "USD"),
            Country("MK", "Macedonia, The Former Yugoslav Republic of", "+389", "\ud83c\uddf2\ud83c\uddf0", "MKD"),
            Country("ML", "Mali", "+223", "\ud83c\uddf2\ud83c\uddf1", "XOF"),
            Country("MM", "Myanmar", "+95", "\ud83c\uddf2\ud83c\uddf2", "MMK"),
            Country("MN", "Mongolia", "+976", "\ud83c\uddf2\ud83c\uddf3", "MNT"),
            Country("MO", "Macao", "+853", "\ud83c\uddf2\ud83c\uddf4", "MOP"),
            Country("MP", "Northern Mariana Islands", "+1", "\ud83c\uddf2\ud83c\uddf5", "USD"),
            Country("MQ", "Martinique", "+596", "\ud83c\uddf2\ud83c\uddf6", "EUR"),
            Country("MR", "Mauritania", "+222", "\ud83c\uddf2\ud83c\uddf7", "MRO"),
            Country("MS", "Montserrat", "+1", "\ud83c\uddf2\ud83c\uddf8", "XCD"),
            Country("MT", "Malta", "+356", "\ud83c\uddf2\ud83c\uddf9", "EUR"),
            Country("MU", "Mauritius", "+230", "\ud83c\uddf2\ud83c\uddfa", "MUR"),
            Country("MV", "Maldives", "+960", "\ud83c\uddf2\ud83c\uddfb", "MVR"),
            Country("MW", "Malawi", "+265", "\ud83c\uddf2\ud83c\uddfc", "MWK"),
            Country("MX", "Mexico", "+52", "\ud83c\uddf2\ud83c\uddfd", "MXN"),
            Country("MY", "Malaysia", "+60", "\ud83c\uddf2\ud83c\uddfe", "MYR"),
            Country("MZ", "Mozambique", "+258", "\ud83c\uddf2\ud83c\uddff", "MZN"),
            Country("NA", "Namibia", "+264", "\ud83c\uddf3\ud83c\udde6", "NAD"),
            Country("NC", "New Caledonia", "+687", "\ud83c\uddf3\ud83c\udde8", "XPF"),
            Country("NE", "Niger", "+227", "\ud83c\uddf3\ud83c\uddea", "XOF"),
            Country("NF", "Norfolk Island", "+672", "\ud83c\uddf3\ud83c\uddeb", "AUD"),
            Country("NG", "Nigeria", "+234", "\ud83c\uddf3\ud83c\uddec", "NGN"),
            Country("NI", "Nicaragua", "+505", "\ud83c\uddf3\ud83c\uddee", "NIO"),
            Country("NL", "Netherlands", "+31", "\ud83c\uddf3\ud83c\uddf1", "EUR"),
            Country("NO", "Norway", "+47", "\ud83c\uddf3\ud83c\uddf4", "NOK"),
            Country("NP", "Nepal", "+977", "\ud83c\uddf3\ud83c\uddf5", "NPR"),
            Country("NR", "Nauru", "+674", "\ud83c\uddf3\ud83c\uddf7", "AUD"),
            Country("NU", "Niue", "+683", "\ud83c\uddf3\ud83c\uddfa", "NZD"),
            Country("NZ", "New Zealand", "+64", "\ud83c\uddf3\ud83c\uddff", "NZD"),
            Country("OM", "Oman", "+968", "\ud83c\uddf4\ud83c\uddf2", "OMR"),
            Country("PA", "Panama", "+507", "\ud83c\uddf5\ud83c\udde6", "PAB"),
            Country("PE", "Peru", "+51", "\ud83c\uddf5\ud83c\uddea", "PEN"),
            Country("PF", "French Polynesia", "+689", "\ud83c\uddf5\ud83c\uddeb", "XPF"),
            Country("PG", "Papua New Guinea", "+675", "\ud83c\uddf5\ud83c\uddec", "PGK"),
            Country("PH", "Philippines", "+63", "\ud83c\uddf5\ud83c\udded", "PHP"),
            Country("PK", "Pakistan", "+92", "\ud83c\uddf5\ud83c\uddf0", "PKR"),
            Country("PL", "Poland", "+48", "\ud83c\uddf5\ud83c\uddf1", "PLN"),
            Country("PM", "Saint Pierre and Miquelon", "+508", "\ud83c\uddf5\ud83c\uddf2", "EUR"),
            Country("PN", "Pitcairn", "+872", "\ud83c\uddf5\ud83c\uddf3", "NZD"),
            Country("PR", "Puerto Rico", "+1", "\ud83c\uddf5\ud83c\uddf7", "USD"),
            Country("PS", "Palestinian Territory, Occupied", "+970", "\ud83c\uddf5\ud83c\uddf8", "ILS"),
            Country("PT", "Portugal", "+351", "\ud83c\uddf5\ud83c\uddf9", "EUR"),
            Country("PW", "Palau", "+680", "\ud83c\uddf5\ud83c\uddfc", "USD"),
            Country("PY", "Paraguay", "+595", "\ud83c\uddf5\ud83c\uddfe", "PYG"),
            Country("QA", "Qatar", "+974", "\ud83c\uddf6\ud83c\udde6", "QAR"),
            Country("RE", "Reunion", "+262", "\ud83c\uddf7\ud83c\uddea", "EUR"),
            Country("RO", "Romania", "+40", "\ud83c\uddf7\ud83c\uddf4", "RON"),
            Country("RS", "Serbia", "+381", "\ud83c\uddf7\ud83c\uddf8", "RSD"),
            Country("RU", "Russia", "+7", "\ud83c\uddf7\ud83c\uddfa", "RUB"),
            Country("RW", "Rwanda", "+250", "\ud83c\uddf7\ud83c\uddfc", "RWF"),
            Country("SA", "Saudi Arabia", "+966", "\ud83c\uddf8\ud83c\udde6", "SAR"),
            Country("SB", "Solomon Islands", "+677", "\ud83c\uddf8\ud83c\udde7", "SBD"),
            Country("SC", "Seychelles", "+248", "\ud83c\uddf8\ud83c\udde8", "SCR"),
            Country("SD", "Sudan", "+249", "\ud83c\uddf8\ud83c\udde9", "SDG"),
            Country("SE", "Sweden", "+46", "\ud83c\uddf8\ud83c\uddea", "SEK"),
            Country("SG", "Singapore", "+65", "\ud83c\uddf8\ud83c\uddec", "SGD"),
            Country("SH", "Saint Helena, Ascension and Tristan Da Cunha", "+290", "\ud83c\uddf8\ud83c\udded", "SHP"),
            Country("SI", "Slovenia", "+386", "\ud83c\uddf8\ud83c\uddee", "EUR"),
            Country("SK", "Slovakia", "+421", "\ud83c\uddf8\ud83c\uddf0", "EUR"),
            Country("SL", "Sierra Leone", "+232", "\ud83c\uddf8\ud83c\uddf1", "SLL"),
            Country("SM", "San Marino", "+378", "\ud83c\uddf8\ud83c\uddf2", "EUR"),
            Country("SN", "Senegal", "+221", "\ud83c\uddf8\ud83c\uddf3", "XOF"),
            Country("SO", "Somalia", "+252", "\ud83c\uddf8\ud83c\uddf4", "SOS"),
            Country("SR", "Suriname", "+597", "\ud83c\uddf8\ud83c\uddf7", "SRD"),
            Country("SS", "South Sudan", "+211", "\ud83c\uddf8\ud83c\uddf8", "SSP"),
            Country("ST", "Sao Tome and Principe", "+239", "\ud83c\uddf8\ud83c\uddf9", "STD"),
            Country("SV", "El Salvador", "+503", "\ud83c\uddf8\ud83c\uddfb", "SVC"),
            Country("SX", "Sint Maarten", "+1", "\ud83c\uddf8\ud83c\uddfd", "ANG"),
            Country("SY", "Syrian Arab Republic", "+963", "\ud83c\uddf8\ud83c\uddfe", "SYP"),
            Country("SZ", "Swaziland", "+268", "\ud83c\uddf8\ud83c\uddff", "SZL"),
            Country("TC", "Turks and Caicos Islands", "+1", "\ud83c\uddf9\ud83c\udde8", "USD"),
            Country("TD", "Chad", "+235", "\ud83c\uddf9\ud83c\udde9", "XAF"),
            Country("TF", "French Southern Territories", "+262", "\ud83c\uddf9\ud83c\uddeb", "EUR"),
            Country("TG", "Togo", "+228", "\ud83c\uddf9\ud83c\uddec", "XOF"),
            Country("TH", "Thailand", "+66", "\ud83c\uddf9\ud83c\udded", "THB"),
            Country("TJ", "Tajikistan", "+992", "\ud83c\uddf9\ud83c\uddef", "TJS"),
            Country("TK", "Tokelau", "+690", "\ud83c\uddf9\ud83c\uddf0", "NZD"),
            Country("TL", "East Timor", "+670", "\ud83c\uddf9\ud83c\uddf1", "USD"),
            Country("TM", "Turkmenistan", "+993", "\ud83c\uddf9\ud83c\uddf2", "TMT"),
            Country("TN", "Tunisia", "+216", "\ud83c\uddf9\ud83c\uddf3", "TND"),
            Country("TO", "Tonga", "+676", "\ud83c\uddf9\ud83c\uddf4", "TOP"),
            Country("TR", "Turkey", "+90", "\ud83c\uddf9\ud83c\uddf7", "TRY"),
            Country("TT", "Trinidad and Tobago", "+1", "\ud83c\uddf9\ud83c\uddf9", "TTD"),
            Country("TV", "Tuvalu", "+688", "\ud83c\uddf9\ud83c\uddfb", "AUD"),
            Country("TW", "Taiwan", "+886", "\ud83c\uddf9\ud83c\uddfc", "TWD"),
            Country("TZ", "Tanzania, United Republic of", "+255", "\ud83c\uddf9\ud83c\uddff", "TZS"),
            Country("UA", "Ukraine", "+380", "\ud83c\uddfa\ud83c\udde6", "UAH"),
            Country("UG", "Uganda", "+256", "\ud83c\uddfa\ud83c\uddec", "UGX"),
            Country("US", "United States", "+1", "\ud83c\uddfa\ud83c\uddf8", "USD"),
            Country("UY", "Uruguay", "+598", "\ud83c\uddfa\ud83c\uddfe", "UYU"),
            Country("UZ", "Uzbekistan", "+998", "\ud83c\uddfa\ud83c\uddff", "UZS"),
            Country("VA", "Holy See (Vatican City State)", "+379", "\ud83c\uddfb\ud83c\udde6", "EUR"),
            Country("VC", "Saint Vincent and the Grenadines", "+1", "\ud83c\uddfb\ud83c\udde8", "XCD"),
            Country("VE", "Venezuela, Bolivarian Republic of", "+58", "\ud83c\uddfb\ud83c\uddea", "VEF"),
            Country("VG", "Virgin Islands, British", "+1", "\ud83c\uddfb\ud83c\uddec", "USD"),
            Country("VI", "Virgin Islands, U.S.", "+1", "\ud83c\uddfb\ud83c\uddee", "USD"),
            Country("VN", "Vietnam", "+84", "\ud83c\uddfb\ud83c\uddf3", "VND"),
            Country("VU", "Vanuatu", "+678", "\ud83c\uddfb\ud83c\uddfa", "VUV"),
            Country("WF", "Wallis and Futuna", "+681", "\ud83c\uddfc\ud83c\uddeb", "XPF"),
            Country("WS", "Samoa", "+685", "\ud83c\uddfc\ud83c\uddf8", "WST"),
            Country("XK", "Kosovo", "+383", "\ud83c\uddfd\ud83c\uddf0", "EUR"),
            Country("YE", "Yemen", "+967", "\ud83c\uddfe\ud83c\uddea", "YER"),
            Country("YT", "Mayotte", "+262", "\ud83c\uddfe\ud83c\uddf9", "EUR"),
            Country("ZA", "South Africa", "+27", "\ud83c\uddff\ud83c\udde6", "ZAR"),
            Country("ZM", "Zambia", "+260", "\ud83c\uddff\ud83c\uddf2", "ZMW"),
            Country("ZW", "Zimbabwe", "+263", "\ud83c\uddff\ud83c\uddfc", "USD")
        )

        /**
         * Hands back the same list object that is stored in countries, not a copy, so repeated
         * calls return identical references and keep the catalog's code order. The allCountries
         * property exposes the same list. It carries a JVM name because its getter would otherwise
         * also compile to getAllCountries(), which clashes with this function's JVM signature.
         */
        fun getAllCountries(): List<Country> {
            // The declared type is the read-only List interface, so Kotlin callers cannot add or
            // remove entries through it. The list is built from literals and is never empty.
            return countries
        }

        /** [getAllCountries] in the property form the phone country menu reads. */
        @get:JvmName("allCountriesList")
        val allCountries: List<Country> get() = countries

        /**
         * find walks the list from "AD" forward and stops at the first entry whose code equals
         * "CN", returning the entry with dial code "+86" and currency "CNY". No result is cached,
         * so each call repeats the scan.
         */
        fun getChina(): Country {
            // The comparison is exact and case-sensitive, so "cn" would not match. If no entry had
            // this code, find would yield null and the !! would throw a NullPointerException here
            // instead of returning a fallback.
            return countries.find { it.code == "CN" }!!
        }

        /**
         * Returns the entry with dial code "+49" and currency "EUR". Many other entries share
         * "EUR", which is one reason the lookup is by code rather than by currency.
         */
        fun getGermany(): Country {
            // Same linear scan as the other helpers. It stops at "DE", which sits early in the
            // alphabetic order, so only a few dozen entries are compared first.
            return countries.find { it.code == "DE" }!!
        }

        /**
         * Returns the entry with dial code "+45". Its currency "DKK" also appears on the "FO" and
         * "GL" entries, so a search by currency would not single out this country.
         */
        fun getDenmark(): Country {
            // A missing "DK" entry would make find return null and !! throw, so the helper never
            // hands back null.
            return countries.find { it.code == "DK" }!!
        }

        /**
         * Returns the entry with dial code "+34" and currency "EUR", found by the same first-match
         * scan on code.
         */
        fun getSpain(): Country {
            // find returns the first match, so if the list ever held two entries with code "ES",
            // the earlier one would always win.
            return countries.find { it.code == "ES" }!!
        }

        /**
         * Returns the entry with dial code "+358". The "AX" entry uses the same "+358" and "EUR",
         * so searching by dial prefix could return that entry instead, since it comes first in
         * list order.
         */
        fun getFinland(): Country {
            // The code literal is what makes this lookup unambiguous where dial code and currency
            // are not.
            return countries.find { it.code == "FI" }!!
        }
        /**
         * Returns the entry with dial code "+33" and currency "EUR".
         */
        fun getFrance(): Country {
            // The scan reaches "FR" after passing every entry from "AD" to "FO", then stops.
            return countries.find { it.code == "FR" }!!
        }
        /**
         * Returns the entry with dial code "+44" and currency "GBP". "+44" is shared with the
         * "GG", "IM" and "JE" entries, and "GBP" with "GS" and "IM".
         */
        fun getUnitedKingdom(): Country {
            // Exact match on "GB". A search on name or dial code would behave differently, because
            // "GG" and "GS" come later in the list but also carry "+44" and "GBP" respectively.
            return countries.find { it.code == "GB" }!!
        }

        /**
         * Returns the entry with dial code "+30" and currency "EUR".
         */
        fun getGreece(): Country {
            // Like every helper here, this rescans from the start of the list on each call.
            // Callers that call it in a loop pay that cost every time.
            return countries.find { it.code == "GR" }!!
        }

        /**
         * Returns the entry with dial code "+39" and currency "EUR". "+39" appears on no other
         * entry in the list, though "VA" has the longer prefix "+379".
         */
        fun getItaly(): Country {
            // Prefix matching on dial codes would confuse these two entries, which is avoided by
            // matching on code.
            return countries.find { it.code == "IT" }!!
        }

        /**
         * Returns the entry with dial code "+81" and currency "JPY", and that currency appears on
         * this entry alone.
         */
        fun getJapan(): Country {
            // The NullPointerException from !! is the only failure path, and it occurs only if
            // "JP" is absent from the list.
            return countries.find { it.code == "JP" }!!
        }

        /**
         * Returns the entry with dial code "+212" and currency "MAD". The "EH" entry carries both
         * of the same values and comes earlier in the list, so only the code tells them apart.
         */
        fun getMorocco(): Country {
            // The scan passes "EH" on its way here because of the alphabetic order, and skips it
            // because its code does not equal "MA".
            return countries.find { it.code == "MA" }!!
        }

        /**
         * Returns the entry with dial code "+31" and currency "EUR".
         */
        fun getNetherlands(): Country {
            // Exact code comparison, with the same !! failure behaviour as the other helpers.
            return countries.find { it.code == "NL" }!!
        }

        /**
         * Returns the entry with dial code "+47" and currency "NOK". No other entry uses "NOK".
         */
        fun getNorway(): Country {
            // The scan stops at "NO", which follows "NL" directly in list order.
            return countries.find { it.code == "NO" }!!
        }

        /**
         * Returns the entry with dial code "+351" and currency "EUR".
         */
        fun getPortugal(): Country {
            // The returned value is the shared list element itself. Because all its properties are
            // val, callers wanting a changed copy must use the generated copy().
            return countries.find { it.code == "PT" }!!
        }

        /**
         * Returns the entry with dial code "+46" and currency "SEK".
         */
        fun getSweden(): Country {
            // The scan passes every entry from "AD" through "SD" before matching "SE".
            return countries.find { it.code == "SE" }!!
        }

        /**
         * Returns the entry with dial code "+90" and currency "TRY", and that currency appears on
         * no other entry.
         */
        fun getTurkey(): Country {
            // The comparison is case-sensitive, so the literal must stay upper-case to match the
            // stored code.
            return countries.find { it.code == "TR" }!!
        }
        /**
         * Returns the entry with dial code "+1" and currency "USD". Both values are shared by many
         * entries, for example "CA" with "+1" and "EC" with "USD", so the code is the only field
         * that picks out this entry.
         */
        fun getUnitedStates(): Country {
            // "US" sits near the end of the list, so this lookup compares almost every entry
            // before matching. It throws via !! if the entry is missing.
            return countries.find { it.code == "US" }!!
        }
    }
}
