package app.ui.feedbackwording;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the FeedbackWordingHolder the payment graph gives its view models, a new one on each get().
 */
public final class FeedbackWordingHolder_Factory implements Factory<FeedbackWordingHolder> {
    private final Provider contextProvider;

    public FeedbackWordingHolder_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FeedbackWordingHolder get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static FeedbackWordingHolder_Factory create(Provider contextProvider) {
        return new FeedbackWordingHolder_Factory(contextProvider);
    }

    public static FeedbackWordingHolder newInstance(android.content.Context context) {
        return new FeedbackWordingHolder(context);
    }
}
