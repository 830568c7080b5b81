package app.model

// The role a screen is built for, under the name the banner, avatar, channel and details callers
// import; it is Role (model.ActivityAttributes is the same alias).
typealias ActivityAttributes = Role
