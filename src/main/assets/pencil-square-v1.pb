Placeholder model for the TensorFlow stand-in; not a real graph.
