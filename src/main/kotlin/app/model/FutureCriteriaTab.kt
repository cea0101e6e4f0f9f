package app.model

/** The criteria tab under the name the main tab pager uses for it. */
typealias FutureCriteriaTab = ExplorationCriteriaTab
