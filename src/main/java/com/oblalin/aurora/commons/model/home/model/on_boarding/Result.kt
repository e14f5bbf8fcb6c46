package com.oblalin.aurora.commons.model.home.model.on_boarding

/** The onboarding tile reply. No first-commit code reads its fields yet. */
class Result
