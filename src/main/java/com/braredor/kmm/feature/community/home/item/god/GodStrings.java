package com.braredor.kmm.feature.community.home.item.god;

import com.braredor.R;

public final class GodStrings {
    public static final int godparentsZero = R.string.community_home_godparents_zero;
    public static final int godparentsOne = R.string.community_home_godparents_one;
    public static final int godparentsMany = R.string.community_home_godparents_many;
    public static final int godchildrenZero = R.string.community_home_godchildren_zero;
    public static final int godchildrenOne = R.string.community_home_godchildren_one;
    public static final int godchildrenMany = R.string.community_home_godchildren_many;
    public static final int godparentsTextParent = R.string.community_home_godparents_text_parent;
    public static final int godparentsTextBabysitter = R.string.community_home_godparents_text_babysitter;
    public static final int godchildrenTextParent = R.string.community_home_godchildren_text_parent;
    public static final int godchildrenTextBabysitter = R.string.community_home_godchildren_text_babysitter;
}
