package app.parceler

// The birthday Parcel writer under the name these callers import; it is parcel.DateTimeParcelizer
// (over kotlinx.datetime.LocalDateTime).
typealias BirthdayParceler = parcel.DateTimeParcelizer
