package feature.placeholder;

import app.model.Review;
import app.model.Role;
import roles.RoleProvider;

/**
 * Stateless singleton; every role and review call forwards to RoleProvider.DefaultImpls, passing
 * itself as the receiver.
 */
public final class EmptyPlaceholder implements RoleProvider {
    /**
     * Access singleton
     */
    public static final EmptyPlaceholder instance;

    static {
        instance = new EmptyPlaceholder();
    }

    public Role primaryRole() {
        return RoleProvider.RoleFactory.createBabysitterRole(this);
    }

    public Role secondaryRole() {
        return RoleProvider.RoleFactory.createParentRole(this);
    }

    @Override
    public Role getBabysitterRole() {
        return primaryRole();
    }

    @Override
    public Role getParentRole() {
        return secondaryRole();
    }

    /**
     * optional is boxed, so it may be null; all three values are forwarded unchanged.
     */
    public Review review(int first, Integer optional, int last) {
        return RoleProvider.RoleFactory.createProfile(this, first, optional, last);
    }

    /** The placeholder review of a post that was deferred to a job (review(first, optional, last)). */
    public static Review createPage(int first, Integer optional, int last) {
        return instance.review(first, optional, last);
    }

    /**
     * Default constructor
     */
    private EmptyPlaceholder() {
        // Empty
    }

}
