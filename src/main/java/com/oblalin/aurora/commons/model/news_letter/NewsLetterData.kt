package com.oblalin.aurora.commons.model.news_letter

/** A b2 newsletter snapshot. No first-commit code reads its fields yet. */
class NewsLetterData
