package models

/** The b2 new hires and celebrations: the b1 model under its b2 name. */
typealias NewHireCelebrationModel = homemodels.HomeNewHireAndCelebration
