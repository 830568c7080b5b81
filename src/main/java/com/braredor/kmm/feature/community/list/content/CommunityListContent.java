/*
 * Concrete, empty subclass of CommunityListContentFactory that adds no members of its own.
 */
package com.braredor.kmm.feature.community.list.content;

public final class CommunityListContent extends CommunityListContentFactory {}
