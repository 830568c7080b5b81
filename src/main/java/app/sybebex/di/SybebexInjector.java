package app.sybebex.di;

import com.braredor.ui.sybebex.category.PostSybebexCategoryFragment;
import com.braredor.ui.sybebex.duplicate.DuplicateSybebexActivity;
import com.braredor.ui.sybebex.edit.EditSybebexActivity;
import com.braredor.ui.sybebex.enddate.PostSybebexEndDateFragment;
import com.braredor.ui.sybebex.info.PostSybebexInfoFragmentV2;
import com.braredor.ui.sybebex.post.PostSybebexActivity;
import com.braredor.ui.sybebex.soldenor.PostSybebexSoldeNorFragment;
import com.braredor.ui.sybebex.startdate.PostSybebexStartDateFragment;
import com.braredor.ui.sybebex.starttime.PostSybebexStartTimeFragment;
import com.braredor.ui.sybebex.tag.PostSybebexTagTutoringFragment;

/**
 * One member per screen of the sybebex flow. Each one fills the given activity or fragment's
 * fields in place and returns nothing, so the caller keeps using the same instance. Callers get
 * the implementation from SybebexComponent.builder().
 */
public interface SybebexInjector {

    void injectCategoryFragment(PostSybebexCategoryFragment postSybebexCategoryFragment);

    void injectDuplicateActivity(DuplicateSybebexActivity duplicateSybebexActivity);

    void injectEditActivity(EditSybebexActivity editSybebexActivity);

    void injectEndDateFragment(PostSybebexEndDateFragment postSybebexEndDateFragment);

    void injectInfoFragment(PostSybebexInfoFragmentV2 postSybebexInfoFragmentV2);

    void injectPostActivity(PostSybebexActivity postSybebexActivity);

    void injectSoldeNorFragment(PostSybebexSoldeNorFragment postSybebexSoldeNorFragment);

    void injectStartDateFragment(PostSybebexStartDateFragment postSybebexStartDateFragment);

    void injectStartTimeFragment(PostSybebexStartTimeFragment postSybebexStartTimeFragment);

    void injectTagTutoringFragment(PostSybebexTagTutoringFragment postSybebexTagTutoringFragment);

    // The one-name form the screens call.
    default void inject(PostSybebexCategoryFragment target) { injectCategoryFragment(target); }
    default void inject(DuplicateSybebexActivity target) { injectDuplicateActivity(target); }
    default void inject(EditSybebexActivity target) { injectEditActivity(target); }
    default void inject(PostSybebexEndDateFragment target) { injectEndDateFragment(target); }
    default void inject(PostSybebexInfoFragmentV2 target) { injectInfoFragment(target); }
    default void inject(PostSybebexActivity target) { injectPostActivity(target); }
    default void inject(PostSybebexSoldeNorFragment target) { injectSoldeNorFragment(target); }
    default void inject(PostSybebexStartDateFragment target) { injectStartDateFragment(target); }
    default void inject(PostSybebexStartTimeFragment target) { injectStartTimeFragment(target); }
    default void inject(PostSybebexTagTutoringFragment target) { injectTagTutoringFragment(target); }

}
