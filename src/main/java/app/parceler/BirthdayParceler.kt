package app.parceler

// The birthday Parcel writer under the name these callers import; it is parcel.DateTimeParcelizer
// (a Birthday is a kotlinx.datetime.LocalDateTime).
typealias BirthdayParceler = parcel.DateTimeParcelizer
