package com.oblalin.aurora.sfcore.model.feed

/** Reply of the b1 posts-by-id search. No first-commit code reads its fields yet. */
class SfProgressViewHolder
