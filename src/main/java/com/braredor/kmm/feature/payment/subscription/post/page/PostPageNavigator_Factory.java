package com.braredor.kmm.feature.payment.subscription.post.page;

import dagger.internal.Factory;

/**
 * Builds the PostPageNavigator of the payment graph (it has no abstract member), a new one on each get().
 */
public final class PostPageNavigator_Factory implements Factory<PostPageNavigator> {
    @Override
    public PostPageNavigator get() {
        return newInstance();
    }

    public static PostPageNavigator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PostPageNavigator newInstance() {
        return new PostPageNavigator() {};
    }

    private static final class InstanceHolder {
        static final PostPageNavigator_Factory INSTANCE = new PostPageNavigator_Factory();
    }
}
