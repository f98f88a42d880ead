package app.graph

/** A point of a drawn shape; AttributionTracker.adjustPosition takes one (and does not move it). */
class Vertex
