package app.model

/** The criteria tab under the name the destination router uses for it. */
typealias CriteriaTab = ExplorationCriteriaTab
