package app.discount

// The screen component under the name the community list imports (AppComponent.get(context)).
typealias AppComponent = com.braredor.di.AppComponent
